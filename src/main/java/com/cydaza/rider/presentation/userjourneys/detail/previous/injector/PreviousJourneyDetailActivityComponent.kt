package com.cydaza.rider.presentation.userjourneys.detail.previous.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import dagger.BindsInstance
import dagger.Component
import journeydetail.JourneyDetailDataModule
import journeydetail.JourneyDetailStateModule
import shared.SharedFeatureModule

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        JourneyDetailStateModule::class,
        SharedFeatureModule::class,
        JourneyDetailDataModule::class,
        PreviousJourneyDetailActivityModule::class,
        JourneyDetailModule::class,
        PreviousJourneyDetailFeatureModule::class
    ]
)
/**
 * Component for the previous-journey detail screen. It combines the shared journey detail state,
 * data and feature modules with its own screen modules. JourneyDetailModule is also installed in
 * the journey map component.
 */
interface PreviousJourneyDetailActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
