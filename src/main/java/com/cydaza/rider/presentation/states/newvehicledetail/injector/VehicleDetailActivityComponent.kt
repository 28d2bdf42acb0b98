/*
 * Declares the Dagger graph that injects VehicleDetailActivity by combining
 * VehicleDetailActivityModule with the bindings VehicleDetailParentComponent exposes, while the
 * activity itself enters the graph through the builder.
 */
package com.cydaza.rider.presentation.states.newvehicledetail.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import hm.VehicleDetailParentComponent
import com.cydaza.rider.presentation.states.newvehicledetail.VehicleDetailActivity
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(modules = [
  VehicleDetailActivityModule::class],
    dependencies = [VehicleDetailParentComponent::class])
interface VehicleDetailActivityComponent : ActivityInjector<VehicleDetailActivity> {

    override fun inject(activity: VehicleDetailActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<VehicleDetailActivity, VehicleDetailParentComponent, VehicleDetailActivityComponent> {
        // The instance is bound under the AppCompatActivity type, so module providers must request
        // AppCompatActivity rather than VehicleDetailActivity.
        @BindsInstance override fun activity(activity: AppCompatActivity): Builder
    }
}
