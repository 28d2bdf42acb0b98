/*
 * Dagger component that injects ServiceOnboardingActivity from the bindings in
 * ServiceOnboardingModule plus whatever DevPreviewDependencies exposes. The builder must receive
 * both the dependencies object and the activity before the component can be built.
 */
package com.cydaza.rider.presentation.serviceonboarding.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.serviceonboarding.ServiceOnboardingActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [ServiceOnboardingModule::class],
    dependencies = [DevPreviewDependencies::class]
)
internal interface ServiceOnboardingActivityComponent : ActivityInjector<ServiceOnboardingActivity> {

    override fun inject(activity: ServiceOnboardingActivity)

    @Component.Builder
    interface ServiceOnboardingBuilder :
        ActivityComponentBuilder<ServiceOnboardingActivity, DevPreviewDependencies, ServiceOnboardingActivityComponent> {

        // The activity is bound as AppCompatActivity, so module bindings ask for that type rather
        // than ServiceOnboardingActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ServiceOnboardingBuilder
    }
}
