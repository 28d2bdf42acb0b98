package com.cydaza.rider.presentation.selfieverification.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [
        SelfieVerificationModule::class,
        SelfieVerificationNavigationModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface SelfieVerificationActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // @BindsInstance makes the given activity available to both modules as an
        // AppCompatActivity, so neither module has to provide it.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
