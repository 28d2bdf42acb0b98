package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import dependencies.DevPreviewDependencies
import di.ActivityComponentBuilder
import di.ActivityInjector

/**
 * Activity-scoped graph; anything not provided by these modules must come from
 * DevPreviewDependencies.
 */
@Component(
	dependencies = [DevPreviewDependencies::class],
	modules = [CydazaPhoneValidatorModule::class, PresenterModule::class],
)
interface CydazaPhoneValidatorActivityComponent : ActivityInjector {

	override fun inject(activity: AppCompatActivity)

	/**
	 * The activity is bound as an instance, so modules can ask for it directly.
	 */
	@Component.Builder
	interface Builder : ActivityComponentBuilder {

		/**
		 * Binds the Activity into the graph
		 */
		@BindsInstance
		override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
	}
}
