package com.cydaza.rider.presentation.idverification.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Activity-scoped graph over ApplicationComponent. The builder binds the activity so
 * IdVerificationModule can use it.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [IdVerificationModule::class])
interface IdVerificationActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
