package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Dependencies come from ApplicationComponent, so its exposed bindings are reachable alongside
 * WebActivityModule.
 */
@Component(
    dependencies = arrayOf(ApplicationComponent::class),
    modules = arrayOf(WebActivityModule::class)
)
interface WebActivityComponent: ActivityInjector {

    @Component.Builder
    interface WebActivityComponentBuilder: ActivityComponentBuilder {

        /**
         * The activity passed here becomes injectable as AppCompatActivity inside this graph.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder

    }

    override fun inject(activity: AppCompatActivity)
}
