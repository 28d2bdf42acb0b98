/*
 * Builds the injection graph for UpdatePhoneNumberActivity. The builder takes the activity
 * instance and binds it into the graph, and inject then fills the activity's members from the
 * declared dependency and module.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Dagger component for the update-phone-number screen. App-wide bindings come from
 * DevPreviewDependencies, and screen-level ones from PresenterModule.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [PresenterModule::class]
)
interface UpdatePhoneNumberActivityComponent : ActivityInjector<UpdatePhoneNumberActivity> {

    override fun inject(activity: UpdatePhoneNumberActivity)

    @Component.Builder
    interface UpdatePhoneNumberComponentBuilder : ActivityComponentBuilder<UpdatePhoneNumberActivity, DevPreviewDependencies, UpdatePhoneNumberActivityComponent> {
        // @BindsInstance makes the activity passed here available as AppCompatActivity everywhere
        // in this component, so modules can request it without providing it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): UpdatePhoneNumberComponentBuilder
    }

}
