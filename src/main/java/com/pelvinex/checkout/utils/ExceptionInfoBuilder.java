package com.pelvinex.checkout.utils;

import android.support.v4.util.ArrayMap;

/**
 * The crash report of an exception: the device details, the exception's class and its name.
 */
public final class ExceptionInfoBuilder {

    private ExceptionInfoBuilder() {
    }

    public static ArrayMap<String, String> build(Throwable crash, String exceptionName) {
        ArrayMap<String, String> info = DeviceInfoBuilder.buildDeviceInfo();
        info.put("EXCEPTION_CLASS", crash.getClass().getName());
        info.put("EXCEPTION_NAME", exceptionName);
        return info;
    }
}
