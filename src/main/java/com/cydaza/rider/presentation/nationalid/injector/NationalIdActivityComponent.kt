/*
 * Declares the activity-scoped Dagger component that injects NationalIdActivity. It combines the
 * bindings that ApplicationComponent exposes with NationalIdActivityModule and
 * NationalIdPresenterModule, and its builder binds the running activity as an AppCompatActivity
 * that those modules can request.
 */
package com.cydaza.rider.presentation.nationalid.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope

@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        NationalIdActivityModule::class,
        NationalIdPresenterModule::class,
    ],
)
internal interface NationalIdActivityComponent : ActivityInjector<NationalIdActivity> {

    override fun inject(baseActivity: NationalIdActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<NationalIdActivity, ApplicationComponent, NationalIdActivityComponent> {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
