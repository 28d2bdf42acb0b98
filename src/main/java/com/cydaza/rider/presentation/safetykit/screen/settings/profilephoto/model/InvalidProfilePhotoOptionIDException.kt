/*
 * Exception with a fixed message naming an invalid ProfilePhotoOption ID. It takes no arguments.
 */
package com.cydaza.rider.presentation.safetykit.screen.settings.profilephoto.model

class InvalidProfilePhotoOptionIDException : Exception("Invalid ProfilePhotoOption ID ")
