package com.cydaza.rider.presentation.profile.changepassword.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Depends on DevPreviewDependencies for shared bindings. The activity passed to the builder is bound
 * so ChangePasswordModule can inject it.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [ChangePasswordModule::class]
)
interface ChangePasswordActivityComponent : ActivityInjector<ChangePasswordActivity> {

    override fun inject(activity: ChangePasswordActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ChangePasswordActivity, DevPreviewDependencies, ChangePasswordActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }

}
