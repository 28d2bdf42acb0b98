/*
 * Binds the factory that builds the reservation detail screen's view model.
 */
package com.cydaza.rider.presentation.userjourneys.detail.reservation.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import viewmodel.AppViewModelFactory

/**
 * The reservation detail's view model: the journey is loaded as a past journey's is.
 */
@Module
class ReservationJourneyDetailActivityModule {

    /**
     * Same factory as the previous-journey detail's, so both screens share loading and states. The
     * API comes from a binding such as ReservationJourneyDetailFeatureModule's.
     */
    @Provides
    fun provideViewModelFactory(api: PreviousJourneysApiDefinition): AppViewModelFactory = AppViewModelFactory(
        mapOf(PreviousJourneyViewModel::class.java to Provider<ViewModel> { PreviousJourneyViewModel(api) })
    )
}
