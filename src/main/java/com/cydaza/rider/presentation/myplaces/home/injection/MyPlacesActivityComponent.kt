package com.cydaza.rider.presentation.myplaces.home.injection

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import component.ApplicationComponent
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Dagger component for the my-places screen. It takes shared bindings from ApplicationComponent
 * and adds those from MyPlacesActivityModule.
 */
@Component(
    dependencies = [ApplicationComponent::class], modules = [MyPlacesActivityModule::class],
)
interface MyPlacesActivityComponent : ActivityInjector {

    override fun inject(baseActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Makes the given activity injectable as AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
