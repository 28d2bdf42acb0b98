/*
 * Reports whether Google Play services is usable on the device, returning false when the check
 * fails.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleUtils {

    public static boolean isPlayServicesAvailable(final Context context) {
        try {
            // Only SUCCESS counts; any other status gives false.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

        }catch (Exception e){
            e.printStackTrace();

        }catch (NoClassDefFoundError e){
            e.printStackTrace();
        }

        return false;
    }



}
