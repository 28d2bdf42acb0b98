/*
 * Declares the Dagger component that fills WorkProfileActivity's injected fields. Its builder
 * receives the activity as a bound instance, and a DevPreviewDependencies instance supplies
 * whatever the two modules cannot provide themselves.
 */
package com.cydaza.rider.presentation.workprofile.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * The activity component draws on the two modules plus whatever DevPreviewDependencies exposes.
 */
@Component(
    modules = [
        WorkProfileActivityModule::class,
        WorkProfilePresentationModule::class
    ],
    dependencies = [DevPreviewDependencies::class]
)
interface WorkProfileActivityComponent : ActivityInjector<WorkProfileActivity> {
    override fun inject(activity: WorkProfileActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<WorkProfileActivity, DevPreviewDependencies, WorkProfileActivityComponent> {
        // The AppCompatActivity passed here becomes part of the graph, so module providers can
        // request it as an AppCompatActivity instead of the concrete WorkProfileActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
