/*
 * Builds the location picker's view-model factory from a class-to-provider map, so each view model
 * is created only when requested, with the suggestions or locations API and the rider position,
 * and supplies a navigator built on the host activity.
 */
package com.cydaza.rider.presentation.location.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.presentation.location.LocationFromMapViewModel
import com.cydaza.rider.presentation.location.LocationPickerViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import suggestion.RiderLocation
import viewmodel.AppViewModelFactory
import vt.LocationNavigator

/**
 * The location picker's view models (search and map) and the navigator that hands the chosen place
 * back.
 */
@Module
class LocationPickerModule {

    /**
     * Both lambdas capture the one RiderLocation passed to this call, so the search and map view
     * models built from this factory share that instance.
     */
    @Provides
    fun provideViewModelFactory(
        suggestionsApi: SuggestionsApiDefinition,
        locationsApi: LocationsApiDefinition,
        location: RiderLocation
    ): AppViewModelFactory = AppViewModelFactory(
        mapOf(
            LocationPickerViewModel::class.java to Provider<ViewModel> { LocationPickerViewModel(suggestionsApi, location) },
            LocationFromMapViewModel::class.java to Provider<ViewModel> { LocationFromMapViewModel(locationsApi, location) }
        )
    )

    @Provides
    fun provideLocationNavigator(activity: AppCompatActivity) = LocationNavigator(activity)
}
