/*
 * Sets a TextView's text color from a color resource, resolving it with ContextCompat against the
 * view's own context.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.widget.TextView
import androidx.core.content.ContextCompat

public fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
