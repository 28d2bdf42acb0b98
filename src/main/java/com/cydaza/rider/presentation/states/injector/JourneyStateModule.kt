package com.cydaza.rider.presentation.states.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseView
import dagger.Module
import dagger.Provides

/** The journey screen as the view its state is shown on. */
@Module
class JourneyStateModule {

    @Provides
    fun provideJourneyBaseView(activity: AppCompatActivity): JourneyBaseView = activity as JourneyBaseView
}
