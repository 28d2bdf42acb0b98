package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import androidx.appcompat.app.AppCompatActivity
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import di.ApplicationComponent

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        SafetyModule::class
    ]
)
/**
 * Built on ApplicationComponent with SafetyModule; inject accepts any AppCompatActivity, and the
 * builder binds that activity instance into the graph.
 */
interface ConfirmFavoritePickupPointActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
