package com.cydaza.rider.presentation.company.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import di.ApplicationComponent
import injection.ActivityComponentBuilder
import injection.ActivityInjector

@Component(
    modules = [MyCompanyModule::class],
    dependencies = [ApplicationComponent::class]
)
/**
 * This is typed on AppCompatActivity, so it satisfies the activity's contravariant
 * ActivityInjector<in MyCompanyActivity>.
 */
interface MyCompanyActivityComponent : ActivityInjector<AppCompatActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        /**
         * The activity instance becomes injectable into this graph's modules.
         */
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)

}
