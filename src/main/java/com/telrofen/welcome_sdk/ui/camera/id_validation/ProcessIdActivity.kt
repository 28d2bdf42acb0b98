/*
 * Screen shown while the server processes the scanned ID, with only a spinner on screen. On
 * creation it builds its Dagger graph, passes the intent's summary-screen option to the presenter
 * and starts processing once. When a screen started from here returns RESULT_OK, it has the
 * presenter publish the result. start() packs both options into the launching intent.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * Waits while the server processes the scanned ID; when the ID didn't pass, the summary screen
 * comes first and the result is posted once the user leaves it.
 */
class ProcessIdActivity : BaseActivity(), ProcessIdContract.View {

    override val screenName = ScreenName.VALIDATION
    override val module: Modules = Modules.PROCESS_ID

    @Inject
    lateinit var mPresenter: ProcessIdPresenter

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        DaggerProcessIdComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .processIdPresenterModule(ProcessIdPresenterModule(this))
            .build()
            .inject(this)
        // This runs on every creation, recreation included, because each creation injects a new
        // presenter. A missing extra counts as true.
        mPresenter.setEnableIdSummaryScreen(intent.getBooleanExtra(EXTRA_ENABLE_ID_SUMMARY_SCREEN, true))
        // Processing starts only on a fresh launch. After a recreation, such as a rotation, the
        // saved bundle is non-null, so no second request goes out. A missing extra means the first
        // ID.
        if (savedInstanceState == null) {
            mPresenter.processId(intent.getBooleanExtra(EXTRA_IS_SECOND_ID, false))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as RESULT_CANCELED from a back press, leaves the result
        // unpublished.
        if (resultCode == RESULT_OK) {
            mPresenter.publishResult()
        }
    }

    override fun showNoNetworkMessage() {
        Toast.makeText(this, R.string.onboard_sdk_no_network, Toast.LENGTH_LONG).show()
    }

    override fun safeOnDestroy() {
        // This check keeps teardown from throwing when the screen is destroyed before injection
        // has set the presenter.
        if (::mPresenter.isInitialized) {
            mPresenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        private const val EXTRA_IS_SECOND_ID = "isSecondId"
        private const val EXTRA_ENABLE_ID_SUMMARY_SCREEN = "enableIdSummaryScreen"

        @JvmStatic
        fun start(context: Context, isSecondId: Boolean, enableIdSummaryScreen: Boolean) {
            context.startActivity(
                Intent(context, ProcessIdActivity::class.java)
                    .putExtra(EXTRA_IS_SECOND_ID, isSecondId)
                    .putExtra(EXTRA_ENABLE_ID_SUMMARY_SCREEN, enableIdSummaryScreen)
            )
        }
    }
}
