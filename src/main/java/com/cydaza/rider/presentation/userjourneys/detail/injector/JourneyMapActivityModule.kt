/*
 * Provides the route API and the activity-scoped JourneyMapPresenter. The journeys API and the id
 * named JourneyDetailModule.JOURNEY_ID must be bound by another module in the same component, such
 * as JourneyDetailModule.
 */
package com.cydaza.rider.presentation.userjourneys.detail.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import com.cydaza.rider.data.route.RouteApiDefinition
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import javax.inject.Named
import journeymap.JourneyMapPresenter
import journeymap.JourneyMapView
import ln.DevPreviewDependencies
import scopes.ActivityScope

/**
 * The journey map's presenter, on the journeys and route APIs called as the signed-in rider.
 */
@Module
class JourneyMapActivityModule {

    @Provides
    fun provideRouteApi(dependencies: DevPreviewDependencies): RouteApiDefinition {
        // Unscoped, so each injection builds a new client on the current session provider.
        return RestClientBuilder.forSession(dependencies.sessionProvider()).create(RouteApiDefinition::class)
    }

    /**
     * The activity must implement JourneyMapView, or the cast throws ClassCastException when the
     * presenter is built; the presenter also gets the activity's lifecycle.
     */
    @Provides
    @ActivityScope
    fun provideJourneyMapPresenter(
        activity: AppCompatActivity,
        journeysApi: PreviousJourneysApiDefinition,
        routeApi: RouteApiDefinition,
        @Named(JourneyDetailModule.JOURNEY_ID) journeyId: String
    ) = JourneyMapPresenter(activity as JourneyMapView, activity.lifecycle, journeysApi, routeApi, journeyId)
}
