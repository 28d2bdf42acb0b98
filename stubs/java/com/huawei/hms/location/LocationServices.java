// Stand-in for Huawei Mobile Services' location service (the vendor's services are not served and not on this
// host): its fused location client reads the location Android's own LocationManager reports.
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
