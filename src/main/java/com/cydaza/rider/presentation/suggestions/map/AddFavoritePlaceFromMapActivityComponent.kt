/*
 * Declares the Dagger component that member-injects AddFavoritePlaceFromMapActivity from its
 * single module and ApplicationComponent's exposed bindings.
 */
package com.cydaza.rider.presentation.suggestions.map

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import appcomponent.ApplicationComponent
import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector

/**
 * AddFavoritePlaceFromMapModule is the only module here. Everything else must come from ApplicationComponent.
 */
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        AddFavoritePlaceFromMapModule::class
    ]
)
interface AddFavoritePlaceFromMapActivityComponent : ActivityInjector<AddFavoritePlaceFromMapActivity> {
    override fun inject(addFavoritePlaceFromMapActivity: AddFavoritePlaceFromMapActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AddFavoritePlaceFromMapActivity> {
        // Binds the instance as AppCompatActivity; this override returns ActivityComponentBuilder
        // rather than Builder, so a chained call sees only the parent interface's methods.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder<AddFavoritePlaceFromMapActivity>
    }
}
