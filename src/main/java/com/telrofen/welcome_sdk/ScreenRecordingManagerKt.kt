/*
 * Fills file-level int keys and a byte array via initValues during top-level initialization, then
 * runs a parity check.
 */
@file:JvmName("ScreenRecordingManagerKt")

package com.telrofen.welcome_sdk

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

private var keyB: Int = 0

private var encoded: ByteArray? = null

private var keyA: Int = 0
private var keyC: Int = 0

private var initSeed: Int = 1
private var initCounter: Int = 0

/**
 * Initializers run in declaration order, so this must follow the key fields; earlier, their
 * defaults would overwrite initValues.
 */
private val setup: Unit = run {
    initValues()
    KeyEvent.getMaxKeyCode()
    Color.red(0)
    ViewConfiguration.getScrollBarSize()
    TextUtils.getOffsetAfter("", 0)
    TextUtils.getOffsetAfter("", 0)
    // Parity check; an odd step aborts initialization.
    val step = initSeed + 73
    // Step 74 gives initCounter 74; even, so loading completes.
    initCounter = step % 128
    if (step % 2 != 0) {
        throw NullPointerException()
    }
}

fun initValues() {
    keyA = -1238550434
    encoded = byteArrayOf(-120, 119, -108, 123, -127, -127, -128)
    keyB = -196625024
    keyC = 241081500
}
