package com.cydaza.rider.presentation.repeatjourney.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import journey.repeatJourney
import journeymodel.RepeatJourneyState
import journeyviewmodel.RepeatJourneyViewModel
import ln.DevPreviewDependencies
import viewmodelfactory.ViewModelFactory

/**
 * The repeat-journey view model: its saved state, else the signed-in rider's journeys from the
 * journeys API; a repeated journey opens the journey screen with a new request of its stops.
 */
@Module
class RepeatJourneyActivityModule {

    @Provides
    fun provideViewModelFactory(activity: AppCompatActivity, dependencies: DevPreviewDependencies): ViewModelFactory<RepeatJourneyState> {
        val api = RestClientBuilder.forSession(dependencies.sessionProvider()).create(PreviousJourneysApiDefinition::class)
        val riderId = dependencies.sessionProvider().session()?.user()?.id.orEmpty()
        return ViewModelFactory<RepeatJourneyState> { saved ->
            RepeatJourneyViewModel(saved, api, riderId, { journey -> repeatJourney(activity, journey) }, AndroidSchedulers.mainThread())
        }
    }
}
