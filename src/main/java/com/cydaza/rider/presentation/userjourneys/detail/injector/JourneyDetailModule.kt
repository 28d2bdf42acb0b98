package com.cydaza.rider.presentation.userjourneys.detail.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import javax.inject.Named
import ln.DevPreviewDependencies

/**
 * What a past journey's screens share: the journey they show (the id their intent carries) and the
 * journeys API, called as the signed-in rider.
 */
@Module
class JourneyDetailModule {

    @Provides
    @Named(JOURNEY_ID)
    fun provideJourneyId(activity: AppCompatActivity): String = activity.intent.getStringExtra(EXTRA_JOURNEY_ID).orEmpty()

    @Provides
    fun providePreviousJourneysApi(dependencies: DevPreviewDependencies): PreviousJourneysApiDefinition {
        return RestClientBuilder.forSession(dependencies.sessionProvider()).create(PreviousJourneysApiDefinition::class)
    }

    companion object {
        const val JOURNEY_ID = "journeyId"

        /** The extra that names the journey a detail or map screen shows. */
        const val EXTRA_JOURNEY_ID = "extra_journey_id"
    }
}
