/*
 * Declares the Dagger component that member-injects JourneyBaseActivity from the journey state,
 * presenter, view, service, router and GPay network modules plus DevPreviewDependencies. The
 * generic parameters of its builder fix the activity, dependency and component types.
 */
package com.cydaza.rider.presentation.states.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import com.cydaza.rider.payments.gpay.injector.GPayNetworkModule
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Six modules and DevPreviewDependencies's exposed bindings share one graph. A type bound twice
 * across them fails at compile time.
 */
@Component(
    dependencies = [
        DevPreviewDependencies::class
    ],
    modules = [
        JourneyStateModule::class,
        JourneyPresenterModule::class,
        JourneyViewModule::class,
        services.JourneyServiceModule::class,
        routing.JourneyRouterModule::class,
        GPayNetworkModule::class
    ]
)
interface JourneyBaseActivityComponent : ActivityInjector<JourneyBaseActivity> {
    override fun inject(journeyActivity: JourneyBaseActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<JourneyBaseActivity, DevPreviewDependencies, JourneyBaseActivityComponent> {
        // Binds the instance as AppCompatActivity, so journey modules that need the activity must
        // request that type; returning Builder keeps builder calls chainable.
        @BindsInstance
        override fun activity(journeyActivity: AppCompatActivity): Builder
    }
}
