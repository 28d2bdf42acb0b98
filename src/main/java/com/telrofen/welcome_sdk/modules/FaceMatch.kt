/*
 * Holds file-level state that the mixCounter initializer fills by calling resetState before
 * computing its own value.
 */
package com.telrofen.welcome_sdk.modules

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration

private var modeFlag = false
private var charTable: CharArray? = null
private var seed = 0
private var stateFlag = false
private var stepCounter = 1
/**
 * Declared after the other properties so that their initializers run first and cannot overwrite
 * what resetState sets; with stepCounter 1 this yields 124.
 */
private var mixCounter: Int = run {
    resetState()
    ViewConfiguration.getWindowTouchSlop()
    Color.argb(0, 0, 0, 0)
    TextUtils.getOffsetAfter("", 0)
    (stepCounter + 123) % 128
}

fun resetState() {
    seed = -1638656814
    stateFlag = true
    modeFlag = true
    charTable = charArrayOf('\u14bc', '\u14b4', '\u14b1', '\u1481', '\u14a5', '\u14b3', '\u154b', '\u1541',
        '\u14b7', '\u14be', '\u14bb', '\u14a4', '\u149c', '\u149b', '\u14b6')
}
