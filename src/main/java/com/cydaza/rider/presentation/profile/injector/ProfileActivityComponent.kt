package com.cydaza.rider.presentation.profile.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Depends on ApplicationComponent. The two modules split component bindings from presenter
 * bindings, and the builder binds the host activity instance.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ProfileComponentModule::class, ProfilePresenterModule::class]
)
interface ProfileActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder: ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
