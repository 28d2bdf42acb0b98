/*
 * Dagger component for the reservation journey detail screen. It draws on DevPreviewDependencies
 * and two modules of its own, and injects the activity's fields.
 */
package com.cydaza.rider.presentation.userjourneys.detail.reservation.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.userjourneys.detail.reservation.ReservationJourneyDetailActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * No scope annotation is given, so every binding here must be unscoped.
 */
@Component(
    modules = [
        ReservationJourneyDetailActivityModule::class,
        ReservationJourneyDetailFeatureModule::class
    ],
    dependencies = [DevPreviewDependencies::class]
)
interface ReservationJourneyDetailActivityComponent : ActivityInjector<ReservationJourneyDetailActivity> {

    override fun inject(activity: ReservationJourneyDetailActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ReservationJourneyDetailActivity, DevPreviewDependencies, ReservationJourneyDetailActivityComponent> {
        // This binds the activity into the graph as AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
