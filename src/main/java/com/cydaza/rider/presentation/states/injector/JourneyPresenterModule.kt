/*
 * Builds the journey screen's presenter from the activity and injected repositories, and declares
 * the map of presenters, keyed by view class, that hosted views' modules add to.
 */
package com.cydaza.rider.presentation.states.injector

import androidx.appcompat.app.AppCompatActivity
import base.PresenterView
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import estimate.EstimateRepository
import helpcenter.HelpCenterNavigator
import im.GPayResource
import io.reactivex.android.schedulers.AndroidSchedulers
import journeycreation.JourneyCreator
import journeystate.JourneyStateRepository
import suggestion.RiderLocation
import com.cydaza.rider.presentation.states.journeybase.JourneyBasePresenter
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseView
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import routing.JourneyRouter

/** The journey screen's presenter, and those of the views it hosts, by view class. */
@Module(includes = [JourneyPresenterModule.Maps::class])
class JourneyPresenterModule {

    /**
     * The rider location and help-center navigator are made here from the activity, not injected,
     * and the presenter gets the Android main-thread scheduler for its UI work. With no scope
     * annotation, each injection builds a new presenter.
     */
    @Provides
    fun provideJourneyBasePresenter(
        activity: AppCompatActivity,
        view: JourneyBaseView,
        router: JourneyRouter,
        journeyStateRepository: JourneyStateRepository,
        estimateRepository: EstimateRepository,
        journeyCreator: JourneyCreator,
        paymentMethodsRepository: PaymentMethodsRepository,
        gPayResource: GPayResource
    ) = JourneyBasePresenter(
        view, router, journeyStateRepository, estimateRepository, journeyCreator, paymentMethodsRepository,
        RiderLocation(activity), AndroidSchedulers.mainThread(), gPayResource, HelpCenterNavigator(activity)
    )

    @Module
    interface Maps {
        // @Multibinds lets Dagger supply this map even when no module adds an entry: it is then
        // empty instead of failing as a missing binding.
        @Multibinds
        fun presenters(): Map<Class<out PresenterView>, presenter.Presenter<*>>
    }
}
