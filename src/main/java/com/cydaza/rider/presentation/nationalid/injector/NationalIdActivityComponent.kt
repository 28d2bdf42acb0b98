package com.cydaza.rider.presentation.nationalid.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import component.ApplicationComponent
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Component for the national ID screen. It combines the activity and presenter modules and depends
 * on ApplicationComponent for shared bindings.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        NationalIdActivityModule::class,
        NationalIdPresenterModule::class,
    ],
)
internal interface NationalIdActivityComponent : ActivityInjector {

    override fun inject(baseActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Binds the given activity so modules can request AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
