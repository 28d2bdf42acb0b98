/*
 * Hosts the selfie verification screen. It injects itself, recovers SelfieVerificationArguments
 * from the saved state or from the launch intent, and passes them with the saved state to
 * SelfieVerificationPresenter. The arguments always travel under the single "arguments" key.
 * createBundle writes that key for launch, and onSaveInstanceState writes it for recreation, so
 * every reader and writer must use the same key.
 */
package com.cydaza.rider.presentation.selfieverification

import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity3
import fq.Presenter
import fq.PresenterHost
import hq.BasePresenter
import com.cydaza.rider.RiderApplication
import databinding.ActivitySelfieVerificationBinding
import javax.inject.Inject
import javax.inject.Provider
import savedstate.SavedStateBundles
import scope.ActivityScope
import selfie.SelfieVerificationInitEvent
import selfie.SelfieVerificationPresenter
import selfie.SelfieVerificationView
import viewbinding.ViewBindingProperty

class SelfieVerificationActivity : BaseActivity3(), SelfieVerificationView, PresenterHost {

    override val binding: ActivitySelfieVerificationBinding by ViewBindingProperty(BindingInflater)

    @Inject
    override lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: SelfieVerificationPresenter

    private var arguments: SelfieVerificationArguments? = null

    /**
     * The presenter is notified before the default back handling runs, so it sees the press while
     * the activity is still active.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that presenter is set by the time initialize is called below.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        // A fresh launch reads the intent extras, and a recreation reads only the saved bundle. If
        // the key is absent, arguments stays null and that null is passed to the presenter.
        arguments = when (savedInstanceState) {
            null -> intent?.extras?.getParcelable("arguments")
            else -> savedInstanceState.getParcelable("arguments")
        }
        presenter.initialize(
            SelfieVerificationInitEvent(
                arguments,
                SavedStateBundles.fromBundle(savedInstanceState)
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when arguments is null, so a screen launched without arguments also
        // restores null.
        arguments?.let { outState.putParcelable("arguments", it) }
        super.onSaveInstanceState(outState)
    }

    companion object {

        fun createBundle(arguments: SelfieVerificationArguments): Bundle =
            bundleOf("arguments" to arguments)
    }
}
