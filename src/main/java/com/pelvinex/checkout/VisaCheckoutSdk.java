package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvinex.internal.AppContextHolder;
import com.pelvinex.internal.AuthSession;

/**
 * The host's entry to the checkout: {@link #init} once with the merchant's profile, then start the
 * activity that {@link #getCheckoutIntent} returns for a result ("payment_summary" on RESULT_OK).
 */
public final class VisaCheckoutSdk {

    private VisaCheckoutSdk() {
    }

    public static void init(Context context, Profile profile, VisaCheckoutSdkInitListener listener) {
        AuthSession.getInstance().setProfile(profile);
        AppContextHolder.getInstance().initialize(context.getApplicationContext(), profile, listener);
    }

    public static Intent getCheckoutIntent(Activity activity, PurchaseInfo purchaseInfo) {
        return new Intent(activity, VisaActivity.class).putExtra("purchase_info", purchaseInfo);
    }
}
