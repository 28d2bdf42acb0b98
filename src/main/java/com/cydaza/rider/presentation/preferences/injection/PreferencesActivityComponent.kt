package com.cydaza.rider.presentation.preferences.injection

import activityinjection.ActivityComponentBuilder
import activityinjection.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import di.ApplicationComponent

/**
 * Presenter bindings come from PreferencesPresentersModule; ApplicationComponent must be passed to
 * the builder for the shared bindings.
 */
@Component(
    modules = [
        PreferencesActivityModule::class,
        PreferencesPresentersModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface PreferencesActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Makes the given activity injectable as AppCompatActivity.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
