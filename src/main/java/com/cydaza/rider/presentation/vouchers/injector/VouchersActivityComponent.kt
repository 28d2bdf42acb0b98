/*
 * A Dagger component scoped to the activity injects VouchersActivity. It draws shared bindings
 * from ApplicationComponent and screen bindings from the two vouchers modules. Its Builder must
 * receive the activity instance before build, and inject then fills the activity's @Inject fields.
 */
package com.cydaza.rider.presentation.vouchers.injector

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import scopes.ActivityScope

@ActivityScope
@Component(
  dependencies = [ApplicationComponent::class],
  modules = [
    VouchersModule::class, VouchersPresentersModule::class
  ]
)
interface VouchersActivityComponent : ActivityInjector<VouchersActivity> {

  @Component.Builder
  interface Builder : ActivityComponentBuilder<VouchersActivity, ApplicationComponent, VouchersActivityComponent> {

    /**
     * Binding the activity as AppCompatActivity lets module providers request that type directly.
     */
    @BindsInstance
    override fun activity(activity: AppCompatActivity): Builder
  }

  override fun inject(activity: VouchersActivity)
}
