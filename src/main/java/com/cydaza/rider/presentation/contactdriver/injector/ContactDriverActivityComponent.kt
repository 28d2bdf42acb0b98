package com.cydaza.rider.presentation.contactdriver.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

@Component(dependencies = [ApplicationComponent::class], modules = [ContactDriverModule::class])
interface ContactDriverActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Binding the activity here lets modules in this graph take it as a dependency without
        // providing it themselves.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
