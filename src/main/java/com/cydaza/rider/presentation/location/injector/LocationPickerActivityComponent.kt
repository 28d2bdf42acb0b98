/*
 * A Dagger component that fills the @Inject fields of LocationPickerActivity, using
 * ApplicationComponent and the picker and search modules.
 */
package com.cydaza.rider.presentation.location.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.location.LocationPickerActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        LocationPickerModule::class,
        LocationSearchModule::class
    ]
)
interface LocationPickerActivityComponent : ActivityInjector<LocationPickerActivity> {

    override fun inject(activity: LocationPickerActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LocationPickerActivity, ApplicationComponent, LocationPickerActivityComponent> {

        // Binds the given activity instance so that module providers can request
        // AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
