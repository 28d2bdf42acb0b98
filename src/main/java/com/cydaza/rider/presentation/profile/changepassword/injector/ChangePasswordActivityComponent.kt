package com.cydaza.rider.presentation.profile.changepassword.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Depends on ApplicationComponent for shared bindings. The activity passed to the builder is bound
 * so ChangePasswordModule can inject it.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ChangePasswordModule::class]
)
interface ChangePasswordActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder: ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

}
