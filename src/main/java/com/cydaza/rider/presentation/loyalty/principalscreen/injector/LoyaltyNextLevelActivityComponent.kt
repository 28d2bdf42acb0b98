package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import androidx.appcompat.app.AppCompatActivity
import app.AppComponentDependencies
import component.ActivityComponent
import component.ComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [
        AppComponentDependencies::class
    ],
    modules = [LoyaltyNextLevelActivityModule::class]
)
interface LoyaltyNextLevelActivityComponent : ActivityComponent {

    /**
     * Members are injected into the activity itself. Subclasses are not covered, because Dagger
     * injects only the declared type's members.
     */
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ComponentBuilder {

        // @BindsInstance makes the activity handed to the builder injectable into anything this
        // graph builds.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ComponentBuilder
    }
}
