package com.cydaza.rider.presentation.location.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import suggestion.RiderLocation

/**
 * The place APIs the picker searches and names places with, called as the signed-in rider, and the
 * rider's position they are asked around.
 */
@Module
class LocationSearchModule {

    @Provides
    fun provideRestClientBuilder(activity: AppCompatActivity) =
        RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())

    @Provides
    fun provideSuggestionsApi(builder: RestClientBuilder): SuggestionsApiDefinition = builder.create(SuggestionsApiDefinition::class)

    @Provides
    fun provideLocationsApi(builder: RestClientBuilder): LocationsApiDefinition = builder.create(LocationsApiDefinition::class)

    @Provides
    fun provideRiderLocation(activity: AppCompatActivity) = RiderLocation(activity)
}
