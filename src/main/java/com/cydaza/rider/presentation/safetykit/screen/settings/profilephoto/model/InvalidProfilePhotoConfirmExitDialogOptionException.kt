/*
 * Exception with a fixed message naming an invalid ProfilePhotoConfirmExitDialogOption. It takes
 * no arguments.
 */
package com.cydaza.rider.presentation.safetykit.screen.settings.profilephoto.model

class InvalidProfilePhotoConfirmExitDialogOptionException : Exception("Invalid ProfilePhotoConfirmExitDialogOption ")
