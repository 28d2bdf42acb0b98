/*
 * The Dagger component for the help contact activity. It takes shared bindings from
 * ApplicationComponent and the screen's own bindings from HelpContactActivityModule.
 */
package com.cydaza.rider.presentation.helpcontact.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.helpcontact.HelpContactBaseActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/** The help contact screen's component, on the signed-in rider's graph. */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [HelpContactActivityModule::class]
)
interface HelpContactActivityComponent : ActivityInjector<HelpContactBaseActivity> {

    override fun inject(activity: HelpContactBaseActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<HelpContactBaseActivity, ApplicationComponent, HelpContactActivityComponent> {

        // @BindsInstance puts the activity into the graph as AppCompatActivity, which the module's
        // provider needs.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
