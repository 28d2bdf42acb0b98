package com.telrofen.welcome_sdk.ui.geolocation

import dagger.Module
import dagger.Provides

/**
 * Dagger module that provides dependencies for Geolocation presenter.
 */

@Module
class GeolocationPresenterModule(val mView: GeolocationContract.View) {

    /**
     * Supplies the view passed in at construction to the presenter's injected constructor.
     */
    @Provides
    fun provideGeolocationView() = mView

}
