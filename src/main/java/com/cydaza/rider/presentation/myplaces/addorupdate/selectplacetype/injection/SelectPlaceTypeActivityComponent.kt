package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection

import activityinjection.ActivityComponentBuilder
import activityinjection.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appinjection.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [SelectPlaceTypeModule::class]
)
/**
 * Component for the place-type screen, built on top of ApplicationComponent.
 */
interface SelectPlaceTypeActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity?)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Makes the activity passed to the builder injectable into SelectPlaceTypeModule's
        // bindings.
        @BindsInstance
        override fun activity(activity: AppCompatActivity?): ActivityComponentBuilder
    }
}
