package com.cydaza.rider.presentation.states.contactinfo.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import appcomponent.ApplicationComponent
import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector

/**
 * The graph for this screen: three modules plus what ApplicationComponent exposes. The activity
 * comes from the builder, not from a module.
 */
@Component(
    modules = [
        ContactInfoModule::class,
        ContactInfoViewModule::class,
        ContactInfoNavigationModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface ContactInfoActivityComponent : ActivityInjector {
    override fun inject(contactInfoActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Bound as AppCompatActivity, the type providers must ask for.
        @BindsInstance
        override fun activity(contactInfoActivity: AppCompatActivity): ActivityComponentBuilder
    }
}
