package com.cydaza.rider.presentation.safetykit.screen.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule
import com.cydaza.rider.presentation.states.injector.StatesModule
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector
import network.SafetyNetworkModule

/**
 * Bindings exposed by ApplicationComponent are also available to the modules listed here.
 */
@Component(
    modules = [
        SafetyModule::class,
        SafetyViewModule::class,
        SafetyRepositoryModule::class,
        SafetyNavigationModule::class,
        StatesModule::class,
        SafetyNetworkModule::class,
        CoreComponentModule::class,
        AirlineLoyaltyEvent::class,
        SafetyStorageModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
interface SafetyActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        // @BindsInstance makes the passed activity injectable as AppCompatActivity anywhere in
        // this graph.
        override fun activity(@BindsInstance activity: AppCompatActivity): ActivityComponentBuilder
    }
}
