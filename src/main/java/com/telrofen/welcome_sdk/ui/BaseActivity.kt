package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.BaseResult

/**
 * Base of the SDK's screens: each names its screen and its module, builds its views in
 * [safeOnCreate] and lets go of what it holds in [safeOnDestroy].
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val screenName: ScreenName

    abstract val module: Modules

    open val context: Context
        get() = this

    /**
     * What the no-network message's retry runs.
     */
    open val noNetworkSnackbarRetryAction: () -> Unit = NoNetworkSnackbarRetryAction

    /**
     * The SDK's repository, from the facade's component.
     */
    val repo: com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
        get() = com.telrofen.welcome_sdk.IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository

    /**
     * Whether another of the SDK's screens started this one as its next step.
     */
    val isChained: Boolean
        get() = intent.getBooleanExtra(EXTRA_CHAINED, false)

    /**
     * The width of the screen in pixels (the ID summary sizes its previews by it).
     */
    val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    /**
     * Starts [intent]'s screen as the next step of this one.
     */
    fun startActivityChained(intent: android.content.Intent) {
        startActivity(intent.putExtra(EXTRA_CHAINED, true))
    }

    private companion object {
        const val EXTRA_CHAINED = "chained"
    }

    open fun closeScreen() {
        finish()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeOnCreate(savedInstanceState)
        if (config?.showsFragments == true) {
            setContentView(FrameLayout(this).apply { id = R.id.onboard_sdk_fragment_container })
            if (savedInstanceState == null) {
                onReadyToShowFragment()
            }
        }
    }

    final override fun onDestroy() {
        safeOnDestroy()
        super.onDestroy()
    }

    open fun safeOnCreate(savedInstanceState: Bundle?) {
    }

    open fun safeOnDestroy() {
    }

    /**
     * Tells the user there is no network; the message's retry runs [retry].
     */
    fun showNoNetworkMessage(retry: () -> Unit) {
        com.google.android.material.snackbar.Snackbar.make(
            window.decorView, R.string.onboard_sdk_no_network,
            com.google.android.material.snackbar.Snackbar.LENGTH_LONG
        ).setAction(R.string.onboard_sdk_retry) { retry() }.show()
    }

    /**
     * Asks the user whether to leave the module; [onExitConfirmed] runs on yes.
     */
    fun handleExit(onExitConfirmed: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setTitle(R.string.onboard_sdk_exit_dialog_title)
            .setPositiveButton(R.string.onboard_sdk_exit_dialog_button_positive, onExitConfirmed)
            .setNegativeButton(R.string.onboard_sdk_exit_dialog_button_negative, null)
            .show()
    }

    /**
     * How a screen that shows its steps as fragments behaves: with [showsFragments] it gets a
     * fragment container and [onReadyToShowFragment] is called once it is created; with
     * [closesOnBack] the back key closes it at once; [emptyResult] is the module's result when the
     * screen is closed before its steps give one.
     */
    class Config(
        val showsFragments: Boolean,
        val closesOnBack: Boolean,
        val emptyResult: () -> BaseResult
    )

    open val config: Config?
        get() = null

    /**
     * Shows [fragment] in the screen's fragment container; with [addToBackStack] the back key
     * returns to the step before.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.onboard_sdk_fragment_container, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * The fragment container is laid out: the screen shows its first step.
     */
    open fun onReadyToShowFragment() {
    }

    /**
     * A step of the screen is done.
     */
    open fun handleFragmentResult(result: FragmentResult) {
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val screenConfig = config
        if (screenConfig != null && (screenConfig.closesOnBack || supportFragmentManager.backStackEntryCount == 0)) {
            ModuleResultsBus.post(screenConfig.emptyResult())
            closeScreen()
        } else {
            super.onBackPressed()
        }
    }
}
