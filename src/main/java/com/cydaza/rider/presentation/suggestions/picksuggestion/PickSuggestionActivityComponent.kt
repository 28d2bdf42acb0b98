package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import appcomponent.ApplicationComponent
import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector

/**
 * The two modules and ApplicationComponent's exposed bindings form this graph. The activity is
 * supplied through the builder.
 */
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        PickSuggestionModule::class,
        PickSuggestionNavigationModule::class
    ]
)
interface PickSuggestionActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The builder supplies the activity as AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
