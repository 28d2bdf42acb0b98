/*
 * Dagger component, scoped with ActivityScope, that injects JourneyLabelsActivity.
 */
package com.cydaza.rider.presentation.journeylabels

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import scopes.ActivityScope

/**
 * Bindings come from these two modules plus DevPreviewDependencies. The builder supplies the
 * activity instance.
 */
@ActivityScope
@Component(dependencies = [DevPreviewDependencies::class],
    modules = [JourneyLabelsPresentersModule::class, JourneyLabelsActivityModule::class])
interface JourneyLabelsActivityComponent : ActivityInjector<JourneyLabelsActivity> {
    override fun inject(activity: JourneyLabelsActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<JourneyLabelsActivity, DevPreviewDependencies, JourneyLabelsActivityComponent> {
        // Makes the activity available to the modules as an AppCompatActivity binding.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
