package com.telrofen.welcome_sdk.ui

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Base of the steps the server checks with no input (government validation, custom watchlist): the
 * screen shows its title while the check runs and lets go of its presenter when it goes away.
 */
abstract class ServerCheckActivity : BaseActivity() {

    private var releasePresenter: (() -> Unit)? = null

    /**
     * Shows [root] with [title] reading [titleRes], then runs [inject] (which builds the screen's
     * component and hands back its presenter's onDestroy).
     */
    protected fun setUpCheck(root: View, title: TextView, @StringRes titleRes: Int, inject: () -> () -> Unit) {
        setContentView(root)
        title.setText(titleRes)
        releasePresenter = inject()
    }

    override fun safeOnDestroy() {
        releasePresenter?.invoke()
        super.safeOnDestroy()
    }
}
