package com.cydaza.rider.presentation.userjourneys.detail.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.userjourneys.detail.map.JourneyMapActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import scopes.ActivityScope

@ActivityScope
@Component(
    modules = [
        JourneyMapActivityModule::class,
        JourneyDetailModule::class
    ],
    dependencies = [DevPreviewDependencies::class]
)
/**
 * Dagger component for the journey map screen. Each activity builds its own, with the
 * AppCompatActivity bound as an instance and shared bindings taken from DevPreviewDependencies,
 * the graph the screen's injection builds it on.
 */
interface JourneyMapActivityComponent : ActivityInjector<JourneyMapActivity> {

    override fun inject(activity: JourneyMapActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<JourneyMapActivity, DevPreviewDependencies, JourneyMapActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
