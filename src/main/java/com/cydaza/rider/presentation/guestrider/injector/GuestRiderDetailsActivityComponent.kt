/*
 * Declares a Dagger component that fills the injected fields of GuestRiderDetailsActivity, drawing
 * its bindings from DevPreviewDependencies and GuestRiderDetailsModule.
 */
package com.cydaza.rider.presentation.guestrider.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.guestrider.GuestRiderDetailsActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Activity-scoped graph on top of DevPreviewDependencies. Only the bindings it exposes, plus
 * GuestRiderDetailsModule, are available here.
 */
@Component(dependencies = [DevPreviewDependencies::class], modules = [GuestRiderDetailsModule::class])
internal interface GuestRiderDetailsActivityComponent : ActivityInjector<GuestRiderDetailsActivity> {
    override fun inject(activity: GuestRiderDetailsActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<GuestRiderDetailsActivity, DevPreviewDependencies, GuestRiderDetailsActivityComponent> {
        // The activity passed here becomes an AppCompatActivity binding that module providers can
        // request.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
