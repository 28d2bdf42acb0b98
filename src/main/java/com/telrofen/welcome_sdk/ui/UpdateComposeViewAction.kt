/*
 * Each invocation just runs the activity's noNetworkSnackbarRetryAction and does nothing more.
 */
package com.telrofen.welcome_sdk.ui

import kotlin.jvm.internal.Lambda

internal class UpdateComposeViewAction(private val activity: BaseActivity) : () -> Unit,
    Lambda<Unit>(0) {
    override fun invoke() {
        activity.noNetworkSnackbarRetryAction.invoke()
    }
}
