package com.cydaza.rider.presentation.serviceonboarding.injector

import androidx.appcompat.app.AppCompatActivity
import components.ServiceOnboardingDependencies
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * The activity passed to the builder is bound into the graph, so module providers can request it
 * directly.
 */
@Component(
    modules = [ServiceOnboardingModule::class],
    dependencies = [ServiceOnboardingDependencies::class]
)
internal interface ServiceOnboardingActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ServiceOnboardingBuilder : ActivityComponentBuilder {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
