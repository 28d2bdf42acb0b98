/*
 * Dagger component that injects AddCommentActivity using the bindings exported by
 * ApplicationComponent plus those in AddCommentActivityModule.
 */
package com.cydaza.rider.presentation.addcomment.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.addcomment.AddCommentActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AddCommentActivityModule::class]
)
interface AddCommentActivityComponent : ActivityInjector<AddCommentActivity> {
    @Component.Builder
    interface AddCommentActivityBuilder :
        ActivityComponentBuilder<AddCommentActivity, ApplicationComponent, AddCommentActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): AddCommentActivityBuilder
    }

    override fun inject(activity: AddCommentActivity)
}
