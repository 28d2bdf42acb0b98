/*
 * Declares the Dagger component that injects PublicWebActivity. Its graph is built from
 * PublicWebActivityModule plus the bindings exposed by DevPreviewDependencies, and its builder
 * also takes the hosting activity.
 */
package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.web.PublicWebActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = arrayOf(DevPreviewDependencies::class),
    modules = arrayOf(PublicWebActivityModule::class)
)
interface PublicWebActivityComponent : ActivityInjector<PublicWebActivity> {

    @Component.Builder
    interface PublicWebActivityComponentBuilder :
        ActivityComponentBuilder<PublicWebActivity, DevPreviewDependencies, PublicWebActivityComponent> {

        /**
         * Binding the instance lets PublicWebActivityModule ask for it as AppCompatActivity, not
         * only as PublicWebActivity.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): PublicWebActivityComponentBuilder

    }

    override fun inject(activity: PublicWebActivity)

}
