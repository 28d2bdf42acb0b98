/*
 * Dagger component that injects SelectPlaceTypeActivity within an activity scope. It takes its
 * shared bindings from ApplicationComponent and its screen bindings from SelectPlaceTypeModule.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import scopes.ActivityScope

@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [SelectPlaceTypeModule::class]
)
interface SelectPlaceTypeActivityComponent : ActivityInjector<SelectPlaceTypeActivity> {
    override fun inject(activity: SelectPlaceTypeActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<SelectPlaceTypeActivity, ApplicationComponent, SelectPlaceTypeActivityComponent> {
        // Places the running activity into the graph, so module bindings can ask for an
        // AppCompatActivity without constructing one.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
