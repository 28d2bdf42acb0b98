package com.cydaza.rider.presentation.location.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        LocationPickerModule::class,
        LocationSearchModule::class
    ]
)
interface LocationPickerActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Binds the given activity into the graph so both modules can inject it as
        // AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
