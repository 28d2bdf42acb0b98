/*
 * Declares the Dagger component that injects TrustedContactActivity; its builder takes the
 * activity as a bound instance so the module's bindings can depend on it.
 */
package com.cydaza.rider.presentation.trustedcontact.activity

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import scopes.ActivityScope

/**
 * DevPreviewDependencies supplies the app-wide bindings, and TrustedContactModule adds this screen's
 * bindings.
 */
@ActivityScope
@Component(
    modules = [TrustedContactModule::class],
    dependencies = [DevPreviewDependencies::class]
)
interface TrustedContactActivityComponent : ActivityInjector<TrustedContactActivity> {
    override fun inject(activity: TrustedContactActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<TrustedContactActivity, DevPreviewDependencies, TrustedContactActivityComponent> {
        // The instance is bound as AppCompatActivity, so injection sites must request that type
        // rather than TrustedContactActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
