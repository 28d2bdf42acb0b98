/*
 * Dagger component that injects IdVerificationActivity, taking bindings from ApplicationComponent
 * and IdVerificationModule.
 */
package com.cydaza.rider.presentation.idverification.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(dependencies = [ApplicationComponent::class], modules = [IdVerificationModule::class])
interface IdVerificationActivityComponent : ActivityInjector<IdVerificationActivity> {
    override fun inject(activity: IdVerificationActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<IdVerificationActivity, ApplicationComponent, IdVerificationActivityComponent> {
        // Binds the passed activity as an AppCompatActivity, visible only inside this graph.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
