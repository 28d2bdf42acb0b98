/*
 * Dagger component for the previous journey detail screen. It builds its graph from six modules on
 * top of DevPreviewDependencies, which covers journey detail state and data, shared features and
 * the screen's own bindings.
 */
package com.cydaza.rider.presentation.userjourneys.detail.previous.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyDetailActivity
import dagger.BindsInstance
import dagger.Component
import journeydetail.JourneyDetailDataModule
import journeydetail.JourneyDetailStateModule
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import shared.SharedFeatureModule

/**
 * The component has no scope annotation, so Dagger rejects any scoped binding its modules declare.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [
        JourneyDetailStateModule::class,
        SharedFeatureModule::class,
        JourneyDetailDataModule::class,
        PreviousJourneyDetailActivityModule::class,
        JourneyDetailModule::class,
        PreviousJourneyDetailFeatureModule::class
    ]
)
interface PreviousJourneyDetailActivityComponent : ActivityInjector<PreviousJourneyDetailActivity> {

    override fun inject(activity: PreviousJourneyDetailActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PreviousJourneyDetailActivity, DevPreviewDependencies, PreviousJourneyDetailActivityComponent> {
        // The activity passed here can be injected as AppCompatActivity anywhere in the graph.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
