/*
 * Supplies the nullable LocationFetcher for injection. get calls getLocationFetcher, which reads
 * the Application from the stored provider and passes it, with the module, to the static
 * providesILocationFetcher. Unlike its neighbours, that method returns the module's result
 * directly, without e_2.e, so a null fetcher comes back as null. streamOffset is written only in
 * create and stays even, and hint stays odd, because each write adds an odd constant to the other
 * counter.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import javax.inject.Provider;

import ta0.c_2;

public final class GeolocationModule_ProvidesILocationFetcherFactory implements c_2 {

    private final GeolocationModule module;

    private final Provider<Application> applicationProvider;

    // Counters that steer the throwing branches below.
    private static int streamOffset;

    /**
     * Starts at 1 and is only ever set to even streamOffset plus an odd constant, so it stays odd.
     */
    private static int hint = 1;

    public GeolocationModule_ProvidesILocationFetcherFactory(GeolocationModule module,
                                                             Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static GeolocationModule_ProvidesILocationFetcherFactory create(
            GeolocationModule module,
            Provider<Application> applicationProvider) {
        GeolocationModule_ProvidesILocationFetcherFactory
                providesILocationFetcherFactory =
                new GeolocationModule_ProvidesILocationFetcherFactory(module, applicationProvider);
        // With hint 1, create sets streamOffset to 126. No other method writes streamOffset.
        streamOffset = (hint + 125) % 128;
        return providesILocationFetcherFactory;
    }

    @Nullable
    public static LocationFetcher providesILocationFetcher(GeolocationModule module,
                                                           Application application) {
        hint = (streamOffset + 69) % 128;
        // Null from the module is passed straight through, which is why this method, get and
        // getLocationFetcher are all marked @Nullable.
        LocationFetcher locationFetcher = module.providesILocationFetcher(application);
        hint = (streamOffset + 117) % 128;
        return locationFetcher;
    }

    @Nullable
    @Override
    public final Object get() {
        // streamOffset is even, so next is odd and get returns a single fetcher. For example, 126
        // gives next 205, and hint becomes 77.
        int next = streamOffset + 79;
        hint = next % 128;
        if (next % 2 == 0) {
            getLocationFetcher();
            throw null;
        }
        return getLocationFetcher();
    }

    @Nullable
    public final LocationFetcher getLocationFetcher() {
        hint = (streamOffset + 109) % 128;
        LocationFetcher locationFetcher = providesILocationFetcher(module, applicationProvider.get());
        // Even streamOffset plus 33 is odd, so the fetcher is returned.
        int next = streamOffset + 33;
        hint = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return locationFetcher;
    }

}
