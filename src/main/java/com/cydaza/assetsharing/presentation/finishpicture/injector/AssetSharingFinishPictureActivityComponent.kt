package com.cydaza.assetsharing.presentation.finishpicture.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Bindings exposed by ApplicationComponent are available to AssetSharingFinishPictureModule.
 */
@Component(
    modules = [
        AssetSharingFinishPictureModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
interface AssetSharingFinishPictureActivityComponent : ActivityInjector {
    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        /**
         * Puts the activity into the graph as AppCompatActivity for the module's providers.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
