/*
 * Dagger component that fills PrivacyActivity's injected members from PrivacyActivityModule
 * bindings and DevPreviewDependencies. The activity is passed in through the builder before the
 * component is built.
 */
package com.cydaza.rider.presentation.privacy.home.injection

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.privacy.home.PrivacyActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Other app-level objects come from DevPreviewDependencies, not a parent component.
 */
@Component(
    modules = [PrivacyActivityModule::class],
    dependencies = [DevPreviewDependencies::class]
)
interface PrivacyActivityComponent : ActivityInjector<PrivacyActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PrivacyActivity, DevPreviewDependencies, PrivacyActivityComponent> {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }

    override fun inject(activity: PrivacyActivity)

}
