// Stand-in for Huawei Mobile Services' availability check (the vendor's services are not served): the services
// count as available when their core package (com.huawei.hwid) is installed, which it isn't on this host unless a
// test installs it.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

public final class HuaweiMobileServicesUtil {
    private static final String SERVICES_PACKAGE = "com.huawei.hwid";

    private HuaweiMobileServicesUtil() {
    }

    public static int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
