// Stand-in for Huawei Mobile Services' availability check (the vendor's services are not served): this
// host has no Huawei Mobile Services, so it always answers SERVICE_MISSING.
package com.huawei.hms.api;

import android.content.Context;

public final class HuaweiMobileServicesUtil {
    private HuaweiMobileServicesUtil() {
    }

    public static int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
