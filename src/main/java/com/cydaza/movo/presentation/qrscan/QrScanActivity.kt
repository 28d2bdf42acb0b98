/*
 * Hosts the QR scanning screen: injected through RiderApplication before super.onCreate, it relays
 * routed activity results to its fragments and shows a dialog for permanently denied permissions.
 * Both dialog buttons delegate to the presenter.
 */
package com.cydaza.movo.presentation.qrscan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import f8.PermissionDeniedHost
import f8.QrScanPresenter
import fq.BaseActivity3
import fq.Presenter
import fq.PresenterHost
import hq.BasePresenter
import ho.ActivityResultListener
import ho.ActivityResultRouter
import jr.PermissionDeniedDialog
import t4.ViewBindingDelegate
import wn.ActivityScope
import xf.ActivityQrscanBinding
import javax.inject.Inject
import javax.inject.Provider

class QrScanActivity : BaseActivity3(), PresenterHost, PermissionDeniedHost {

    @Inject
    override lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: QrScanPresenter

    private val bindingProperty =
        ViewBindingDelegate(BindingInflater.instance)
    override val binding by bindingProperty

    private class BindingInflater : (LayoutInflater) -> ActivityQrscanBinding {
        override fun invoke(inflater: LayoutInflater): ActivityQrscanBinding =
            ActivityQrscanBinding.inflate(inflater)

        companion object {
            val instance = BindingInflater()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so presenters are set by the time base-class
        // creation runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        with(ActivityResultRouter) {
            // Only request codes that ActivityResultRouter handles are parsed; other codes get
            // only the super call.
            if (handles(requestCode)) {
                val result = parse(requestCode, resultCode, data)
                // Each top-level fragment implementing ActivityResultListener receives the same
                // parsed result; other fragments and nested child fragments are skipped.
                supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is ActivityResultListener) {
                        fragment.onModuleResult(result)
                    }
                }
            }
        }
    }

    /**
     * The action button calls presenter.onSettingsClick and cancel calls presenter.onCancel, so
     * the dialog holds no decision logic of its own.
     */
    override fun showPermissionDeniedDialog() {
        PermissionDeniedDialog(
            context = this,
            messageRes = R.string.permissions_permanently_denied_message,
            actionButtonRes = R.string.permissions_permanently_denied_action_button,
            cancelButtonRes = R.string.payments_remove_payment_method_cancel,
            actionButtonTextColorRes = R.color.default_action_primary,
            cancelButtonTextColorRes = R.color.default_action_primary,
            actionButtonListener = { presenter.onSettingsClick() },
            cancelButtonListener = { presenter.onCancel() })
            .show()
    }
}
