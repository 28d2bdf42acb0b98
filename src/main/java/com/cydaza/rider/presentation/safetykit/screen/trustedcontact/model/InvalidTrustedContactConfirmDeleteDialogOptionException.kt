/*
 * Exception with a fixed message naming an invalid TrustedContactConfirmDeleteDialogOption. It
 * takes no arguments.
 */
package com.cydaza.rider.presentation.safetykit.screen.trustedcontact.model

class InvalidTrustedContactConfirmDeleteDialogOptionException :
    Exception("Invalid TrustedContactConfirmDeleteDialogOption ")
