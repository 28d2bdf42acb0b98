package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules

/**
 * Base of the SDK's screens: each names its screen and its module, builds its views in
 * [safeOnCreate] and lets go of what it holds in [safeOnDestroy].
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val screenName: ScreenName

    abstract val module: Modules

    open val context: Context
        get() = this

    open fun closeScreen() {
        finish()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeOnCreate(savedInstanceState)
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
     * Asks the user whether to leave the module; [onExitConfirmed] runs on yes.
     */
    fun handleExit(onExitConfirmed: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setTitle(R.string.onboard_sdk_exit_dialog_title)
            .setPositiveButton(R.string.onboard_sdk_exit_dialog_button_positive, onExitConfirmed)
            .setNegativeButton(R.string.onboard_sdk_exit_dialog_button_negative, null)
            .show()
    }
}
