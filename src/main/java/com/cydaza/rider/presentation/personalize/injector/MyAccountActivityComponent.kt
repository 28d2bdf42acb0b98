package com.cydaza.rider.presentation.personalize.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import myaccount.MyAccountModule

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [MyAccountModule::class]
)
interface MyAccountActivityComponent : ActivityInjector {

    override fun inject(instance: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
