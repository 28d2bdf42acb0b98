package com.telrofen.welcome_sdk.commons

import android.text.TextUtils
import android.view.ViewConfiguration

private var seed: Int = 0
private var counter: Int = 1
private var key: Long = 0L
private var marker: Char = '\u0000'

// Set up when this file's top-level declarations are first loaded.
private var state: Int = run {
    // Runs before the result below is computed. counter is 1 here, so state becomes (1 + 5) % 128
    // = 6.
    initKeys()
    TextUtils.lastIndexOf("", '0')
    ViewConfiguration.getScrollBarSize()
    (counter + 5) % 128
}

fun initKeys() {
    key = 2362606074400728338L
    seed = 14017810
    marker = '\ue375'
}
