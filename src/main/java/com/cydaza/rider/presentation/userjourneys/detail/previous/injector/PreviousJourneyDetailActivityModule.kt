/*
 * Binds the factory that builds the previous-journey detail screen's PreviousJourneyViewModel.
 */
package com.cydaza.rider.presentation.userjourneys.detail.previous.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import viewmodel.AppViewModelFactory

/**
 * The previous-journey detail's view model, on the journeys API that JourneyDetailModule provides.
 */
@Module
class PreviousJourneyDetailActivityModule {

    /**
     * The map holds only PreviousJourneyViewModel. Its provider builds a new view model on each
     * call, all of them on this one injected API instance.
     */
    @Provides
    fun provideViewModelFactory(api: PreviousJourneysApiDefinition): AppViewModelFactory = AppViewModelFactory(
        mapOf(PreviousJourneyViewModel::class.java to Provider<ViewModel> { PreviousJourneyViewModel(api) })
    )
}
