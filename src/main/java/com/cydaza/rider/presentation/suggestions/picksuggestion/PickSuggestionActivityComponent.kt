/*
 * Declares the Dagger component that member-injects PickSuggestionActivity from its two modules
 * and DevPreviewDependencies.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * The two modules and DevPreviewDependencies' exposed bindings form this graph. The activity is
 * supplied through the builder.
 */
@Component(
    dependencies = [
        DevPreviewDependencies::class
    ],
    modules = [
        PickSuggestionModule::class,
        PickSuggestionNavigationModule::class
    ]
)
interface PickSuggestionActivityComponent : ActivityInjector<PickSuggestionActivity> {
    override fun inject(activity: PickSuggestionActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PickSuggestionActivity, DevPreviewDependencies, PickSuggestionActivityComponent> {
        // Binds the instance as AppCompatActivity, so the suggestion and navigation modules can
        // request that type; returning Builder lets further builder calls be chained.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
