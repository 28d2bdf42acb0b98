/*
 * Holds file-level state that is set once when the file's top-level properties initialize.
 * staticInit sets baseIndex, calls initConstants to fill the character and flag fields, makes
 * several platform calls whose results are discarded, and then recomputes baseIndex from
 * indexOffset. initConstants can also be called again and writes the same values.
 */
package com.telrofen.welcome_sdk.data.remote.api

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

private var indexOffset: Int = 0
private var baseIndex: Int = 0

/**
 * This is lateinit, so reading it before initConstants runs throws
 * UninitializedPropertyAccessException.
 */
private lateinit var cancelChars: CharArray
private var welcomeApiChar: Char = '\u0000'
private var obbDirChar: Char = '\u0000'
private var displayHintEnabled: Boolean = false
private var cipherEnabled: Boolean = false
private var separatorChar: Char = '\u0000'
private var expiryCheckDigitSeed: Int = 0
private var validationPhaseChar: Char = '\u0000'

// Declared after the fields so its assignments are not overwritten by their initializers.
private val staticInit = run {
    baseIndex = 1
    initConstants()
    ViewConfiguration.getTouchSlop()
    View.MeasureSpec.getSize(0)
    ViewConfiguration.getLongPressTimeout()
    SystemClock.currentThreadTimeMillis()
    SystemClock.elapsedRealtime()
    Color.red(0)
    ViewConfiguration.getMinimumFlingVelocity()
    TextUtils.indexOf("", "", 0, 0)
    KeyEvent.getModifierMetaStateMask()
    ViewConfiguration.getDoubleTapTimeout()
    // indexOffset is still 0 here, so this gives (0 + 81) % 128 = 81, replacing the 1 set above.
    baseIndex = (indexOffset + 81) % 128
}

fun initConstants() {
    expiryCheckDigitSeed = -1638656702
    displayHintEnabled = true
    cipherEnabled = true
    cancelChars = charArrayOf(
        '\u152d', '\u152f', '\u152c', '\u152b', '\u156d', '\u1525',
        '\u1527', '\u1536', '\u1523', '\u1531', '\u156f', '\u1521',
        '\u1526', '\u1530', '\u1532', '\u1524', '\u1534'
    )
    separatorChar = '\uf3c6'
    welcomeApiChar = '\u6218'
    validationPhaseChar = '\u3821'
    obbDirChar = '\u7d74'
}
