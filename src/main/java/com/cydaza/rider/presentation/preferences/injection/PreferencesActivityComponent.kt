/*
 * Declares the Dagger component that injects PreferencesActivity, including the presenterProviders
 * map the activity needs as a PresenterHost. Its builder follows the shared
 * ActivityComponentBuilder shape, typed to DevPreviewDependencies instead of an application
 * component.
 */
package com.cydaza.rider.presentation.preferences.injection

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Presenter bindings come from PreferencesPresentersModule; DevPreviewDependencies must be passed to
 * the builder for the shared bindings.
 */
@Component(
    modules = [
        PreferencesActivityModule::class,
        PreferencesPresentersModule::class
    ],
    dependencies = [
        DevPreviewDependencies::class
    ]
)
interface PreferencesActivityComponent : ActivityInjector<PreferencesActivity> {

    override fun inject(activity: PreferencesActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PreferencesActivity, DevPreviewDependencies, PreferencesActivityComponent> {

        // Binds the given activity as an AppCompatActivity so that modules in this component can
        // depend on it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
