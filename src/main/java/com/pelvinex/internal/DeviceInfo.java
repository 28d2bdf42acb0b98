package com.pelvinex.internal;

import android.content.Context;
import android.os.Build;

/**
 * The device a sign-in comes from, as the sign-in call sends it: maker, model, OS version and
 * the app's package.
 */
public class DeviceInfo {
    private final String manufacturer = Build.MANUFACTURER;
    private final String model = Build.MODEL;
    private final String osVersion = Build.VERSION.RELEASE;
    private final String appPackage;

    public DeviceInfo(Context context) {
        appPackage = context == null ? null : context.getPackageName();
    }
}
