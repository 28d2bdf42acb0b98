package com.cydaza.rider.presentation.invitations.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Both modules feed one graph, along with what ApplicationComponent exposes. The builder adds the
 * activity.
 */
@Component(dependencies = [ApplicationComponent::class],
    modules = [InvitationsBaseModule::class, InvitationsModule::class])
interface InvitationsActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
