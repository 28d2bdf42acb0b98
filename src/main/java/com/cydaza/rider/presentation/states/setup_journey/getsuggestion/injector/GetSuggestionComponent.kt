/*
 * Declares the Dagger component that member-injects GetSuggestionActivity; the generic parameters
 * of ActivityComponentBuilder tie its builder to this activity, DevPreviewDependencies and this
 * component.
 */
package com.cydaza.rider.presentation.states.setup_journey.getsuggestion.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * The graph for the suggestion screen: its two modules plus DevPreviewDependencies' exposed
 * bindings. The activity enters through the builder.
 */
@Component(
    dependencies = [
        DevPreviewDependencies::class
    ],
    modules = [
        GetSuggestionModule::class,
        GetSuggestionNavigationModule::class
    ]
)
interface GetSuggestionComponent : ActivityInjector<GetSuggestionActivity> {
    override fun inject(getSuggestionActivity: GetSuggestionActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<GetSuggestionActivity, DevPreviewDependencies, GetSuggestionComponent> {
        // The instance is bound as AppCompatActivity; injected code that asks for
        // GetSuggestionActivity itself gets no binding from this method.
        @BindsInstance
        override fun activity(getSuggestionActivity: AppCompatActivity): Builder
    }
}
