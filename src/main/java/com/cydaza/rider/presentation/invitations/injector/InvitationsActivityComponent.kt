/*
 * Dagger component that injects InvitationsActivity with bindings built from its two modules.
 */
package com.cydaza.rider.presentation.invitations.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Both modules feed one graph, along with what DevPreviewDependencies exposes. The builder adds the
 * activity.
 */
@Component(dependencies = [DevPreviewDependencies::class],
    modules = [InvitationsBaseModule::class, InvitationsModule::class])
interface InvitationsActivityComponent : ActivityInjector<InvitationsActivity> {
    override fun inject(activity: InvitationsActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<InvitationsActivity, DevPreviewDependencies, InvitationsActivityComponent> {
        // The activity passed to the builder is bound as an AppCompatActivity, so modules in this
        // graph can depend on it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
