package com.cydaza.rider.presentation.states.injector

import base.PresenterView
import com.cydaza.rider.presentation.states.journeybase.JourneyBasePresenter
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseView
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import routing.JourneyRouter

/** The journey screen's presenter, and those of the views it hosts, by view class. */
@Module(includes = [JourneyPresenterModule.Maps::class])
class JourneyPresenterModule {

    @Provides
    fun provideJourneyBasePresenter(view: JourneyBaseView, router: JourneyRouter) = JourneyBasePresenter(view, router)

    @Module
    interface Maps {
        @Multibinds
        fun presenters(): Map<Class<out PresenterView>, presenter.Presenter<*>>
    }
}
