package com.cydaza.rider.presentation.states.setup_journey.getsuggestion.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import appcomponent.ApplicationComponent
import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector

/**
 * The graph for the suggestion screen: its two modules plus ApplicationComponent's exposed
 * bindings. The activity enters through the builder.
 */
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        GetSuggestionModule::class,
        GetSuggestionNavigationModule::class
    ]
)
interface GetSuggestionComponent : ActivityInjector {
    override fun inject(getSuggestionActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Makes the activity injectable as AppCompatActivity.
        @BindsInstance
        override fun activity(getSuggestionActivity: AppCompatActivity): ActivityComponentBuilder
    }
}
