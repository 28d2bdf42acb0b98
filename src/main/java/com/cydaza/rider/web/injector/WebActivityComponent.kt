/*
 * Declares the Dagger component that injects WebActivity. It draws on WebActivityModule and on
 * bindings exposed by ApplicationComponent, and its builder receives the hosting activity.
 */
package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.web.WebActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = arrayOf(ApplicationComponent::class),
    modules = arrayOf(WebActivityModule::class)
)
interface WebActivityComponent: ActivityInjector<WebActivity> {

    @Component.Builder
    interface WebActivityComponentBuilder: ActivityComponentBuilder<WebActivity, ApplicationComponent, WebActivityComponent> {

        /**
         * Binding the instance makes the activity injectable as AppCompatActivity within this
         * graph.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): WebActivityComponentBuilder

    }

    override fun inject(activity: WebActivity)
}
