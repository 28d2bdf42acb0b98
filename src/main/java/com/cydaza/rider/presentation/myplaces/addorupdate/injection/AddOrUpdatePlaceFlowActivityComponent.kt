package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import androidx.appcompat.app.AppCompatActivity
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import di.ApplicationComponent

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        AddOrUpdatePlaceFlowModule::class,
        AddOrUpdatePlaceFlowNavigationModule::class
    ]
)
/**
 * Depends on ApplicationComponent and adds the flow and navigation modules; the builder binds the
 * activity instance so those modules can use it.
 */
interface AddOrUpdatePlaceFlowActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
