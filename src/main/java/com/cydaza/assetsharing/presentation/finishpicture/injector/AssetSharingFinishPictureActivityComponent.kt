/*
 * Dagger component that injects AssetSharingFinishPictureActivity, drawing bindings from
 * AssetSharingFinishPictureModule and from what ApplicationComponent exposes.
 */
package com.cydaza.assetsharing.presentation.finishpicture.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.assetsharing.presentation.finishpicture.AssetSharingFinishPictureActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [
        AssetSharingFinishPictureModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
interface AssetSharingFinishPictureActivityComponent : ActivityInjector<AssetSharingFinishPictureActivity> {
    @Component.Builder
    interface ComponentBuilder :
        ActivityComponentBuilder<AssetSharingFinishPictureActivity, ApplicationComponent, AssetSharingFinishPictureActivityComponent> {
        /**
         * Binds the activity instance into the graph as an AppCompatActivity, so module providers
         * can ask for it; it is overridden here to return this builder type.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ComponentBuilder
    }

    override fun inject(activity: AssetSharingFinishPictureActivity)
}
