/*
 * Phone validator screen: the application graph injects a scoped presenter and a map of presenter
 * providers, then the base activity finishes creation with a layout inflated through a view
 * binding delegate.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator

import android.os.Bundle
import base.BaseActivity3
import base.PresenterHost
import base.PresenterView
import com.cydaza.rider.RiderApplication
import databinding.ActivityCabifyPhoneValidatorBinding
import javax.inject.Inject
import javax.inject.Provider
import phonevalidator.CabifyPhoneValidatorPresenter
import presenter.Presenter
import qualifiers.ActivityScope
import viewbinding.ViewBindingDelegate

class CydazaPhoneValidatorActivity : BaseActivity3(), PresenterView, PresenterHost {

	@Inject
	@ActivityScope
	lateinit var presenter: CabifyPhoneValidatorPresenter

	@Inject
	override lateinit var presenters: @JvmSuppressWildcards Map<Class<out PresenterView>, Provider<Presenter<*>>>

	override val binding: ActivityCabifyPhoneValidatorBinding by ViewBindingDelegate(ActivityCabifyPhoneValidatorBinding::inflate)

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection comes before super.onCreate so the lateinit fields are assigned before base
		// setup can read them.
		RiderApplication.inject(this)
		super.onCreate(savedInstanceState)
	}
}
