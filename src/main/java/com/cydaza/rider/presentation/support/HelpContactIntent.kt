package com.cydaza.rider.presentation.support

/** What the rider does on the help contact screen. */
sealed class HelpContactIntent {
    /** The rider wrote what they need help with. */
    data class ReasonChanged(val reason: String) : HelpContactIntent()

    /** The rider asked to talk to support about it. */
    object ContactClicked : HelpContactIntent()
}
