package com.cydaza.rider.presentation.guestrider.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Activity-scoped graph on top of ApplicationComponent. Only the bindings it exposes, plus
 * GuestRiderDetailsModule, are available here.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [GuestRiderDetailsModule::class])
interface GuestRiderDetailsActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Binds the activity itself so modules can take it as a dependency.
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
