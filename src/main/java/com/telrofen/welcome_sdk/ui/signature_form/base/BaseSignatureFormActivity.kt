/*
 * Wires the signature pad to its buttons and hands the bitmap to a Dagger-injected presenter,
 * which calls back showLoading and closeScreen. The done button starts disabled and then follows
 * the pad: the pad's signed listener enables it, clear disables it, and showLoading keeps it off
 * while an upload runs.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySignatureFormBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * The signature step: the user signs on the pad; done (enabled once there is a stroke) uploads
 * the signature, clear wipes the pad.
 */
class BaseSignatureFormActivity : BaseActivity(), BaseSignatureFormContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.SIGNATURE

    @Inject
    lateinit var presenter: BaseSignatureFormPresenter

    private lateinit var binding: OnboardSdkActivitySignatureFormBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivitySignatureFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection runs before the click listeners are set, so presenter is filled before any
        // done click can reach it.
        DaggerBaseSignatureFormComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .baseSignatureFormPresenterModule(BaseSignatureFormPresenterModule(this))
            .build()
            .inject(this)
        with(binding) {
            btnDone.isEnabled = false
            signature.onSignedListener = { btnDone.isEnabled = true }
            btnClear.setOnClickListener {
                signature.clear()
                btnDone.isEnabled = false
            }
            btnDone.setOnClickListener { presenter.submitSignature(signature.getSignatureBitmap()) }
        }
    }

    override fun showLoading(loading: Boolean) {
        binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
        // After a failed upload, showLoading(false) re-enables done only if the pad still holds a
        // stroke; for example, loading false with a non-empty pad gives enabled, and loading true
        // always gives disabled.
        binding.btnDone.isEnabled = !loading && !binding.signature.isEmpty
    }

    override fun onBackPressed() {
        // Back goes through the base activity's handleExit, whose callback only closes the screen;
        // nothing is uploaded.
        handleExit { _, _ -> closeScreen() }
    }

    override fun safeOnDestroy() {
        // The guard covers a destroy that follows a create which stopped before injection.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BaseSignatureFormActivity::class.java))
        }
    }
}
