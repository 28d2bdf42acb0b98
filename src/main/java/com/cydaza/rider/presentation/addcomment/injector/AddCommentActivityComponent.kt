package com.cydaza.rider.presentation.addcomment.injector

import androidx.appcompat.app.AppCompatActivity
import components.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Component built on ApplicationComponent, so its bindings plus those of AddCommentActivityModule
 * are what injection can use.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AddCommentActivityModule::class]
)
interface AddCommentActivityComponent : ActivityInjector {
    @Component.Builder
    interface AddCommentActivityBuilder : ActivityComponentBuilder {
        /**
         * The activity is bound as an instance, so modules can take AppCompatActivity as a
         * parameter without providing it.
         */
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
