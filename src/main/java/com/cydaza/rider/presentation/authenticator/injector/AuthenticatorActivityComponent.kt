/*
 * Dagger component, scoped per activity, that fills AuthenticatorActivity's injected fields from
 * DevPreviewDependencies plus the authenticator and navigation modules. The builder takes the
 * running activity before the graph is built, and inject must run before any injected field is
 * read.
 */
package com.cydaza.rider.presentation.authenticator.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope

@ActivityScope
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [
        AuthenticatorActivityModule::class,
        AuthenticatorNavigationModule::class
    ]
)
interface AuthenticatorActivityComponent : ActivityInjector<AuthenticatorActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AuthenticatorActivity, DevPreviewDependencies, AuthenticatorActivityComponent> {
        /**
         * The activity is bound under the type AppCompatActivity, so module bindings that need the
         * host activity must ask for that type, not AuthenticatorActivity.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }

    override fun inject(activity: AuthenticatorActivity)
}
