package com.cydaza.rider.presentation.userjourneys.detail.reservation.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        ReservationJourneyDetailActivityModule::class,
        ReservationJourneyDetailFeatureModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
/**
 * Component for the reservation journey detail screen. Unlike previous-journey detail, it installs
 * only its own activity and feature modules, without JourneyDetailModule.
 */
interface ReservationJourneyDetailActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
