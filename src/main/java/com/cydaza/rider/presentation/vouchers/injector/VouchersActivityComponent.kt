package com.cydaza.rider.presentation.vouchers.injector

import activityinjection.ActivityComponentBuilder
import activityinjection.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appinjection.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Only bindings that ApplicationComponent exposes are visible to this graph's modules.
 */
@Component(
  dependencies = [ApplicationComponent::class],
  modules = [
    VouchersModule::class, VouchersPresentersModule::class
  ]
)
interface VouchersActivityComponent : ActivityInjector {

  @Component.Builder
  interface Builder : ActivityComponentBuilder {

    /**
     * The activity is bound here so modules can inject it directly.
     */
    @BindsInstance
    override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
  }

  override fun inject(activity: AppCompatActivity)
}
