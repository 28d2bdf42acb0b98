/*
 * Runs when the user accepts the fingerprint sign-in prompt. It dismisses the dialog and clears
 * the user's opt-out flag. If cookie-policy consent is on (default true), it stores an encrypted
 * refresh token, an encrypted key and an enabled flag in preferences, then reports touch ID as
 * enabled. Key creation and both encryptions call static methods of a class loaded reflectively,
 * whose name decodeName builds from encodedName. Failures are rethrown unchecked through rethrow,
 * except in two cases: a NoSuchAlgorithmException while making the key leaves the key null, and a
 * failed token encryption leaves the stored token null.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.content.DialogInterface;

import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.checkout.utils.ReflectiveBootstrap;

import java.security.NoSuchAlgorithmException;

final class FingerprintAcceptListener implements
		DialogInterface.OnClickListener {

	private ReviewAndContinueFragment fragment;
	
	FingerprintAcceptListener(ReviewAndContinueFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The outer try lets checked throwables from the reflective calls escape onClick, which
		// declares none, through rethrow.
		try {
		dialog.dismiss();
		Preferences.getInstance().putBoolean("vco_user_disable_finger_print",
				false);
		String tokenBerryLow = AuthSession.getInstance()
				.getRefreshToken();
		String encPreferredName = null;
		// Consent defaults to true when it was never stored, so the credentials are saved unless
		// consent was explicitly turned off.
		if (Preferences.getInstance().getBoolean("vco_cookie_policy_consent",
				true)) {
			
			// Obtain the key used to encrypt the refresh token
			Object genSavingKey;
			try {
				// The seed is read from encodedName and passed three times to decodeName to build
				// the class name; the key comes from that class's no-argument static method.
				byte seed = (byte) (encodedName[24] - 1);
				genSavingKey = ReflectiveBootstrap.loadClass(decodeName(seed, seed, seed))
						.getMethod("\u02ce", (Class<?>[]) null).invoke(null, (Object[]) null);
			}
			catch (Throwable t){
			  // Reflection wraps the target's exception, so the cause is unwrapped; only a
			  // NoSuchAlgorithmException is absorbed, and any other cause propagates to the outer
			  // catch.
			  try{  throw t.getCause();}
			  catch (NoSuchAlgorithmException e){genSavingKey = null;}
			}
			
			// Encrypt the refresh token; it stays null on failure
			try {
				byte[] tokenBytes = tokenBerryLow.getBytes();
				try {
					byte seed = (byte) (encodedName[24] - 1);
					encPreferredName = (String) ReflectiveBootstrap.loadClass(decodeName(seed, seed, seed))
							.getMethod("\u02cb", byte[].class, String.class).invoke(null, tokenBytes, genSavingKey);
				}
				catch (Throwable t) {
					// The unwrapped cause reaches the catch below when it is an Exception, which
					// leaves encPreferredName null; an Error goes on to the outer catch instead.
					throw t.getCause();
				}
			}
			catch (Exception e) {
			}

			// Encrypt the key itself for storage
			Context context = fragment.getContext();
			String encPref;
			try {
				byte seed = (byte) (encodedName[24] - 1);
				encPref = (String) ReflectiveBootstrap.loadClass(decodeName(seed, seed, seed))
						.getMethod("\u0971", String.class, Context.class).invoke(null, genSavingKey, context);
			}
			catch (Throwable t) {
				throw t.getCause();
			}
			
			// The token is written even when encryption failed, so the preference can hold null.
			Preferences.getInstance().putString("vco_encrypted_refresh_token",encPreferredName);
			Preferences.getInstance().putString("vco_encrypted_key",encPref);
			Preferences.getInstance().putBoolean("vco_is_finger_print_enabled",true);
			
			
			AnalyticsTracker.getInstance().setDimension(
					AnalyticsKey.ENABLE_TOUCH_ID,
					AnalyticsValues.TouchIdState.ENABLED.getValue());
		}
		}
		catch (Throwable t){throw rethrow(t);}
	}

	/**
	 * Builds a string byte by byte. Reading starts at index offsetSeed*2+4 and the length is
	 * 25-lengthSeed*2. The first byte is 99-valueSeed*2, and each later byte is the previous one
	 * plus the next table entry plus 2. The bytes become a String through the deprecated high-byte
	 * constructor with high byte 0.
	 */
	private static String decodeName(short offsetSeed, short valueSeed, short lengthSeed){
	    int index = offsetSeed * 2 + 4;
	    byte[] table = encodedName;
	    int length = 25 - lengthSeed * 2;
	    int value = 99 - valueSeed * 2;
	    byte[] decoded = new byte[length];
	    int last = length - 1;
	    int position;
	    if (table == null) {
	        value = index + last + 2;
	        index++;
	        position = 0;
	    } else {
	        position = 0;
	    }
	    while (true) {
	        decoded[position] = (byte) value;
	        int next = position + 1;
	        if (position == last) {
	            return new String(decoded, 0);
	        }
	        value = table[index] + value + 2;
	        index++;
	        position = next;
	    }
	  }

	  // Rethrows any throwable without declaring it
	  @SuppressWarnings("unchecked")
	  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	    // The unchecked cast to T is erased at run time, so any throwable, checked or not, is
	    // thrown as is; the RuntimeException return type lets callers write throw rethrow(t).
	    throw (T) thrown;
	  }

	  private static final byte[] encodedName = new byte[]{61,-98,-87,-85,10,-4,-65,70,-15,8,-20,-53,51,3,-5,-4,6,2,4,-3,-72,69,-3,-13,1,5,-71,73};

	  private static int nameSeed = 45;
}
