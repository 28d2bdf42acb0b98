package com.cydaza.rider.presentation.privacy.home.injection

import androidx.appcompat.app.AppCompatActivity
import application.AppComponentDependencies
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ComponentBuilder

/**
 * Other app-level objects come from AppComponentDependencies, not a parent component.
 */
@Component(
    modules = [PrivacyActivityModule::class],
    dependencies = [AppComponentDependencies::class]
)
interface PrivacyActivityComponent : ActivityComponent {

    @Component.Builder
    interface Builder : ComponentBuilder {

        /**
         * The activity passed here can be injected as AppCompatActivity inside this component.
         */
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)

}
