/*
 * Authenticator screen that shows enrollment and update dialogs when the presenter asks for them
 * and keeps the presenter's state across recreation. On creation it injects itself and restores
 * any AuthenticatorState it finds by parsing the JSON stored under the AuthenticatorState key. It
 * then registers a supplier of the presenter's current state under that same key. It also returns
 * its injected presenter providers and view-model factory to the hosts that ask for them.
 */
package com.cydaza.rider.presentation.authenticator

import android.os.Bundle
import appupdate.UpdateDialog
import authflow.AuthenticatorPresenter
import authflow.AuthenticatorView
import authstate.AuthenticatorState
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityAuthenticatorBinding
import com.cydaza.rider.presentation.utils.whenActivityReady
import com.google.gson.Gson
import enrollment.EnrollmentDialog
import mvp.BaseActivity3
import mvp.Presenter
import mvp.PresenterHost
import qualifiers.ActivityScope
import viewbinding.ViewBindingDelegate
import viewmodel.AppViewModelFactory
import viewmodel.RiderViewModelFactoryHost
import javax.inject.Inject
import javax.inject.Provider

class AuthenticatorActivity : BaseActivity3(), AuthenticatorView, PresenterHost,
    RiderViewModelFactoryHost {

    companion object

    @Inject
    @ActivityScope
    lateinit var presenter: AuthenticatorPresenter

    @Inject
    lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<base.Presenter<*>>>

    @Inject
    lateinit var riderViewModelFactory: AppViewModelFactory

    override fun viewModelFactory(): AppViewModelFactory = riderViewModelFactory

    private val binding: ActivityAuthenticatorBinding by ViewBindingDelegate(ActivityAuthenticatorBinding::inflate)
    override fun viewBinding() = binding

    /**
     * The dialog waits for whenActivityReady and is then shown on the UI thread; the class-name
     * tag identifies it in the fragment manager, and presenter::onUserEnrolled is handed in as the
     * enrollment callback.
     */
    override fun showEnrollmentDialog(deadline: Long) {
        whenActivityReady {
            runOnUiThread {
                EnrollmentDialog.newInstance(deadline, presenter::onUserEnrolled)
                    .show(supportFragmentManager, EnrollmentDialog::class.java.name)
            }
        }
    }

    override fun showUpdateDialog(versionName: String, deadline: Long) {
        whenActivityReady {
            runOnUiThread {
                UpdateDialog.newInstance(versionName, deadline)
                    .show(supportFragmentManager, UpdateDialog::class.java.name)
            }
        }
    }

    override fun presenterProviders(): Map<Class<out Presenter>, Provider<base.Presenter<*>>> =
        presenters

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.injectActivity(this)

        super.onCreate(savedInstanceState)

        // The saved state is kept as JSON
        val savedState = getSavedState("AuthenticatorState")?.let {
            Gson().fromJson(it, AuthenticatorState::class.java)
        }
        savedState?.let {
            presenter.restoreState(it)
        }

        // The key must match the one read above, or a restored activity will find no saved state
        // to give the presenter.
        saveState("AuthenticatorState") { presenter.currentState() }
    }
}
