/*
 * Provides the journeys API and the activity-scoped UserJourneysPresenter that is built on it.
 */
package com.cydaza.rider.presentation.userjourneys.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import journeys.UserJourneysPresenter
import journeys.UserJourneysView
import ln.DevPreviewDependencies
import scopes.ActivityScope

/**
 * The journeys list's presenter, on the journeys API called as the signed-in rider.
 */
@Module
class UserJourneysActivityModule {

    @Provides
    fun providePreviousJourneysApi(dependencies: DevPreviewDependencies): PreviousJourneysApiDefinition {
        // Unscoped, so each injection creates a new client on the current session provider.
        return RestClientBuilder.forSession(dependencies.sessionProvider()).create(PreviousJourneysApiDefinition::class)
    }

    /**
     * The activity must implement UserJourneysView, or the cast throws. The user id is read once,
     * when the presenter is built. With no session or user it is an empty string, and a later
     * sign-in does not change it.
     */
    @Provides
    @ActivityScope
    fun provideUserJourneysPresenter(
        activity: AppCompatActivity,
        api: PreviousJourneysApiDefinition,
        dependencies: DevPreviewDependencies
    ) = UserJourneysPresenter(
        activity as UserJourneysView,
        activity.lifecycle,
        activity,
        api,
        dependencies.sessionProvider().session()?.user()?.id.orEmpty()
    )
}
