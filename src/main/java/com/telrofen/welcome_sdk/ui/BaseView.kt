package com.telrofen.welcome_sdk.ui

import android.content.Context

/**
 * What a module presenter needs of its screen: a context, and closing the screen once the
 * module's result is out.
 */
interface BaseView {
    val context: Context

    fun closeScreen()
}
