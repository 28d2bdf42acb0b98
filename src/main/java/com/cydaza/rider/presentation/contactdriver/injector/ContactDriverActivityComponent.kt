/*
 * Dagger component that injects ContactDriverActivity, drawing shared bindings from
 * ApplicationComponent and its own from ContactDriverModule. Its builder binds the hosting
 * AppCompatActivity instance into the graph, so module providers can receive the activity without
 * constructing it.
 */
package com.cydaza.rider.presentation.contactdriver.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(dependencies = [ApplicationComponent::class], modules = [ContactDriverModule::class])
interface ContactDriverActivityComponent : ActivityInjector<ContactDriverActivity> {

    override fun inject(activity: ContactDriverActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ContactDriverActivity, ApplicationComponent, ContactDriverActivityComponent> {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
