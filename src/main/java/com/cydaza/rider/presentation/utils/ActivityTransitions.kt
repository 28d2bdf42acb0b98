package com.cydaza.rider.presentation.utils

import android.app.Activity
import androidx.annotation.AnimRes

/**
 * Runs the given animations for the transition that follows (a start or a finish).
 */
@Suppress("DEPRECATION")
fun Activity.overrideTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    overridePendingTransition(enterAnim, exitAnim)
}
