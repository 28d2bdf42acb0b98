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
        ConfirmFavoritePickupPointModule::class
    ]
)
/**
 * Built on ApplicationComponent with ConfirmFavoritePickupPointModule; inject takes the confirm screen (whose fields it
 * fills), and the builder binds that activity instance into the graph.
 */
interface ConfirmFavoritePickupPointActivityComponent : ActivityComponent {

    fun inject(activity: ConfirmFavoritePickupPointActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
