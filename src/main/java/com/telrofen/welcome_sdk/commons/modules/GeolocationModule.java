/*
 * Dagger module that picks a device location source and builds the application-scoped
 * GeolocationManager around it. providesILocationFetcher prefers a Google Play services fetcher,
 * falls back to a Huawei one, and returns null when neither service is available.
 * providesGeolocationManager accepts that nullable fetcher. The static counters keep cancelState
 * even and checkDigit odd, because each write adds an odd constant to the other counter.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.GoogleUtils;
import com.telrofen.welcome_sdk.commons.utils.HuaweiUtils;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;
import com.telrofen.welcome_sdk.ui.geolocation.impl.GoogleLocationFetcherImpl;
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl;

import dagger.Provides;

@dagger.Module
public class GeolocationModule {

    // Counters that steer the throwing branches below.
    private static int cancelState;

    /**
     * Starts at 1 and is only ever set to cancelState plus an odd constant, so it stays odd.
     */
    private static int checkDigit = 1;

    @ApplicationScope
    @Provides
    public GeolocationManager providesGeolocationManager(Application application,
                                                         @Nullable LocationFetcher locationFetcher) {
        GeolocationManager manager = new GeolocationManager(application, locationFetcher);
        // cancelState is always even, so next is odd and the manager is returned. For example,
        // cancelState 76 gives 125.
        int next = cancelState + 49;
        checkDigit = next % 128;
        if (next % 2 == 0) {
            int trap = 97 / 0;
        }
        return manager;
    }

    @ApplicationScope
    @Provides
    @Nullable
    public LocationFetcher providesILocationFetcher(Application application) {
        cancelState = (checkDigit + 75) % 128;
        // Google is checked first, so a device that reports both services gets the Google fetcher.
        if (GoogleUtils.isPlayServicesAvailable(application)) {
            return new GoogleLocationFetcherImpl(application);
        } else if (HuaweiUtils.isAvailable(application)) {
            HuaweiLocationFetcherImpl huaweiLocationFetcher = new HuaweiLocationFetcherImpl(application);
            // For example, checkDigit 1 gives cancelState 76, which makes next 129 (odd), so the
            // Huawei fetcher is returned and checkDigit becomes 1.
            int next = cancelState + 53;
            checkDigit = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return huaweiLocationFetcher;
        }
        // Null is an allowed result, which is why this method and the manager's fetcher parameter
        // are both marked @Nullable.
        return null;
    }
}
