package com.cydaza.rider.presentation.states.newvehicledetail.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import hm.VehicleDetailParentComponent
import im.ActivityComponentBuilder
import im.ActivityInjector

@Component(modules = [
  VehicleDetailActivityModule::class],
    dependencies = [VehicleDetailParentComponent::class])
interface VehicleDetailActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Makes the passed activity available for injection in this graph.
        @BindsInstance override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
