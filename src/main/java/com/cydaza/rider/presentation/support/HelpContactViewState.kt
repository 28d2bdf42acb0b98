package com.cydaza.rider.presentation.support

/** The help contact screen: what the rider needs help with, and whether support can be contacted. */
data class HelpContactViewState(
    val reason: String = ""
) {
    val canContact: Boolean
        get() = reason.isNotBlank()
}
