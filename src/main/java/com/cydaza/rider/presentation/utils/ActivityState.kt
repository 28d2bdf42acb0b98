package com.cydaza.rider.presentation.utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

/** Runs the block only while the screen is started and not finishing. */
fun AppCompatActivity.doIfActive(block: () -> Unit) {
    if (!isFinishing && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) block()
}

/**
 * The saved state without the fragments' part: the screen's fragments are made again from its
 * state, not restored.
 */
fun filterSavedInstanceState(savedInstanceState: Bundle?): Bundle? =
    savedInstanceState?.let { Bundle(it).apply { remove(FRAGMENTS_KEY) } }

private const val FRAGMENTS_KEY = "android:support:fragments"

/** The same check under the name some screens use. */
fun AppCompatActivity.runIfActive(block: () -> Unit) = doIfActive(block)
