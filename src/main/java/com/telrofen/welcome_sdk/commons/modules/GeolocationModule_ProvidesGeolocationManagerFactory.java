/*
 * Supplies the GeolocationManager for injection. get calls getGeolocationManager, which reads the
 * Application and LocationFetcher from the stored providers and passes them, with the module, to
 * the static providesGeolocationManager; that method returns the module's manager after e_2.e. The
 * counters are shared by all instances and the static methods. Each write adds an odd constant to
 * the other counter, so apiState stays even and streamOffset stays odd, and that parity settles
 * every check below.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class GeolocationModule_ProvidesGeolocationManagerFactory implements c_2 {

    private final GeolocationModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<LocationFetcher> locationFetcherProvider;

    // Counters that steer the throwing branches below.
    private static int apiState;

    /**
     * Starts at 1 and is only ever set to even apiState plus an odd constant, so it stays odd.
     */
    private static int streamOffset = 1;

    public GeolocationModule_ProvidesGeolocationManagerFactory(GeolocationModule module,
                                                               Provider<Application> applicationProvider,
                                                               Provider<LocationFetcher> locationFetcherProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.locationFetcherProvider = locationFetcherProvider;
    }

    public static GeolocationModule_ProvidesGeolocationManagerFactory create(
            GeolocationModule module,
            Provider<Application> applicationProvider,
            Provider<LocationFetcher> locationFetcherProvider) {
        GeolocationModule_ProvidesGeolocationManagerFactory
                providesGeolocationManagerFactory =
                new GeolocationModule_ProvidesGeolocationManagerFactory(module,
                        applicationProvider, locationFetcherProvider);
        // With streamOffset 1, create sets apiState to 62.
        apiState = (streamOffset + 61) % 128;
        return providesGeolocationManagerFactory;
    }

    public static GeolocationManager providesGeolocationManager(GeolocationModule module,
                                                                Application application,
                                                                LocationFetcher locationFetcher) {
        // apiState is even, so next is odd and parity is 1, and the first check passes. For
        // example, apiState 62 gives next 179, which sets streamOffset to 51.
        int next = apiState + 117;
        streamOffset = next % 128;
        int parity = next % 2;
        GeolocationManager geolocationManager = e_2.e(
                module.providesGeolocationManager(application, locationFetcher));
        if (parity == 0) {
            throw null;
        }
        // Even apiState plus 31 is odd, so the second check passes too and the manager is
        // returned.
        int after = apiState + 31;
        streamOffset = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return geolocationManager;
    }

    @Override
    public final Object get() {
        // Odd streamOffset plus 17 is even, so get returns the result of one getGeolocationManager
        // call. For example, 51 gives next 68, and apiState becomes 68.
        int next = streamOffset + 17;
        apiState = next % 128;
        if (next % 2 != 0) {
            getGeolocationManager();
            throw null;
        }
        return getGeolocationManager();
    }

    public final GeolocationManager getGeolocationManager() {
        streamOffset = (apiState + 3) % 128;
        // The providers are asked on every call, the application before the fetcher. The module's
        // method takes a null fetcher without complaint.
        GeolocationManager geolocationManager = providesGeolocationManager(module, applicationProvider.get(),
                locationFetcherProvider.get());
        // Even apiState plus 87 is odd, so the manager is returned.
        int next = apiState + 87;
        streamOffset = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return geolocationManager;
    }

}
