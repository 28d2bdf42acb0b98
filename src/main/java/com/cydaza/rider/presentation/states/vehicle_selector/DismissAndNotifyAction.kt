/*
 * Dismisses the dialog it receives, then runs the stored no-argument callback, in that order.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import popup.DismissableDialog

class DismissAndNotifyAction(
    private val callback: () -> Unit
) : (DismissableDialog) -> Unit {

    override fun invoke(dialog: DismissableDialog) {
        dialog.dismiss()
        callback()
    }
}
