package br.com.bravono.wear;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host as a device with Play services (a watch, and a phone paired with it, or the start
 * command's device): their availability check answers success. The wearable tests, WearStart and
 * HostStart use this; the other tests run on a host without Play services.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class PlayServicesOnDevice {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
