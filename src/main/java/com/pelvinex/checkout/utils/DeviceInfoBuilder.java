/*
 * Collects the device maker, model and OS release from android.os.Build, plus a fixed SDK version
 * string, into a new map on each call; ExceptionInfoBuilder adds its own keys to that map.
 */
package com.pelvinex.checkout.utils;

import android.os.Build;
import android.support.v4.util.ArrayMap;

/**
 * The device details a log event carries.
 */
public final class DeviceInfoBuilder {

    private DeviceInfoBuilder() {
    }

    public static ArrayMap<String, String> buildDeviceInfo() {
        ArrayMap<String, String> info = new ArrayMap<>();
        info.put("MANUFACTURER", Build.MANUFACTURER);
        info.put("MODEL", Build.MODEL);
        info.put("OS_VERSION", Build.VERSION.RELEASE);
        info.put("SDK_VERSION", "4.6.2");
        return info;
    }
}
