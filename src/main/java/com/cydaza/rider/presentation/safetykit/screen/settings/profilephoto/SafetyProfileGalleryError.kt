/*
 * Exception with a fixed message for a failed gallery image retrieval. It takes no arguments.
 */
package com.cydaza.rider.presentation.safetykit.screen.settings.profilephoto

class SafetyProfileGalleryError : Exception("Failed to retrieve image from Gallery")
