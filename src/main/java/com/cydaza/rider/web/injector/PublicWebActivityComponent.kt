package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Dependencies come from DevPreviewDependencies, so only bindings that interface exposes are
 * reachable alongside PublicWebActivityModule.
 */
@Component(
    dependencies = arrayOf(DevPreviewDependencies::class),
    modules = arrayOf(PublicWebActivityModule::class)
)
interface PublicWebActivityComponent : ActivityInjector {

    @Component.Builder
    interface PublicWebActivityComponentBuilder: ActivityComponentBuilder {

        /**
         * The activity passed here becomes injectable as AppCompatActivity inside this graph.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder

    }

    override fun inject(activity: AppCompatActivity)

}
