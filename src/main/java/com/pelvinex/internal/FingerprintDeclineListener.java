/*
 * Runs when the user declines the fingerprint prompt. It records the opt-out that
 * ReviewAndContinueFragment.onStart checks before offering the prompt, and removes the stored
 * encrypted token, key and enabled flag. It also clears the session's encrypted tokens and the
 * fingerprint manager's state, then reports touch ID as disabled to analytics.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;

import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.Preferences;

final class FingerprintDeclineListener implements
		DialogInterface.OnClickListener {

	private ReviewAndContinueFragment fragment;
	
	FingerprintDeclineListener(ReviewAndContinueFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Preferences.getInstance().putBoolean("vco_user_disable_finger_print",
				true);
		Preferences.getInstance().remove("vco_encrypted_refresh_token");
		Preferences.getInstance().remove("vco_encrypted_key");
		Preferences.getInstance().remove("vco_is_finger_print_enabled");
		AuthSession.getInstance().storeEncryptedTokens(null);

		FingerprintSignInManager.getInstance().clearFingerprint();

		AnalyticsTracker.getInstance().setDimension(
				AnalyticsKey.ENABLE_TOUCH_ID,
				AnalyticsValues.TouchIdState.DISABLED.getValue());
	}

}
