package com.cydaza.rider.presentation.userjourneys.detail.reservation.injector

import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import ln.DevPreviewDependencies

/**
 * The journeys API the reservation is read from, called as the signed-in rider.
 */
@Module
class ReservationJourneyDetailFeatureModule {

    @Provides
    fun providePreviousJourneysApi(dependencies: DevPreviewDependencies): PreviousJourneysApiDefinition {
        return RestClientBuilder.forSession(dependencies.sessionProvider()).create(PreviousJourneysApiDefinition::class)
    }
}
