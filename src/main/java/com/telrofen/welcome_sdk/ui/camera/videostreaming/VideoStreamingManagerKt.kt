/*
 * Keeps four character fields and a counter as file-level state, filling the characters and
 * deriving the counter once, when the file's properties initialize.
 */
@file:JvmName("VideoStreamingManagerKt")

package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.view.ViewConfiguration

private var secondKeyChar = '\u0000'
private var counterSeed = 1
private var cancelScanRetryJobsAndReset = '\u0000'
private var thirdKeyChar = '\u0000'
private var fourthKeyChar = '\u0000'

// Static setup: load the key characters, then advance the counter.
private var counterState = run {
    // The character properties are declared above this block, so their zero values are set first
    // and initChars then overwrites them; with a seed of 1 the block yields (1 + 81) % 128 = 82.
    initChars()
    ViewConfiguration.getMaximumFlingVelocity()
    (counterSeed + 81) % 128
}

fun initChars() {
    cancelScanRetryJobsAndReset = '\u8136'
    secondKeyChar = '\u6c2b'
    thirdKeyChar = '\ue51e'
    fourthKeyChar = '\u249a'
}
