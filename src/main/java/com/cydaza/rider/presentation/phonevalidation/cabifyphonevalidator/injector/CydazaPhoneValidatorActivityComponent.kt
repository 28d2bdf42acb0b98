/*
 * Dagger component, scoped per activity, that fills the phone validator activity's injected fields
 * from its two modules and from the DevPreviewDependencies it depends on.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope

@ActivityScope
@Component(
	dependencies = [DevPreviewDependencies::class],
	modules = [CydazaPhoneValidatorModule::class, PresenterModule::class],
)
interface CydazaPhoneValidatorActivityComponent : ActivityInjector<CydazaPhoneValidatorActivity> {

	override fun inject(activity: CydazaPhoneValidatorActivity)

	/**
	 * The activity is bound under the type AppCompatActivity, so module bindings must request that
	 * type rather than the concrete activity.
	 */
	@Component.Builder
	interface Builder :
		ActivityComponentBuilder<CydazaPhoneValidatorActivity, DevPreviewDependencies, CydazaPhoneValidatorActivityComponent> {

		/**
		 * Binds the Activity into the graph
		 */
		@BindsInstance
		override fun activity(activity: AppCompatActivity): Builder
	}
}
