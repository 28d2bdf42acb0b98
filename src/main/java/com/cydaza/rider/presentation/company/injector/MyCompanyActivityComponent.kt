/*
 * Dagger component that injects MyCompanyActivity from MyCompanyModule together with whatever
 * DevPreviewDependencies exposes. Its builder also receives the running activity instance, so that
 * the module's bindings can use it.
 */
package com.cydaza.rider.presentation.company.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.company.MyCompanyActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [MyCompanyModule::class],
    dependencies = [DevPreviewDependencies::class]
)
/**
 * This is typed on MyCompanyActivity, so it satisfies the activity's contravariant
 * ActivityInjector<in MyCompanyActivity>.
 */
interface MyCompanyActivityComponent : ActivityInjector<MyCompanyActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<MyCompanyActivity, DevPreviewDependencies, MyCompanyActivityComponent> {
        /**
         * Bound under the AppCompatActivity type, so injection sites must request
         * AppCompatActivity rather than MyCompanyActivity.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }

    override fun inject(activity: MyCompanyActivity)

}
