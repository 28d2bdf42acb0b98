package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

/**
 * The graph the screens' components depend on: the repository every module screen works through.
 */
public interface IncodeWelcomeRepositoryComponent {

    IncodeWelcomeRepository getIncodeRepository();

    // part welcome-screens: the geolocation screen's presenter reads the manager and the location fetcher here
    GeolocationManager getGeolocationManager();

    LocationFetcher getILocationFetcher();
}
