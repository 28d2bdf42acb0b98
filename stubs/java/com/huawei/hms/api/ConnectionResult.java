// Stand-in for Huawei Mobile Services' availability result (the vendor's services are not served and
// not on this host).
package com.huawei.hms.api;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
