/*
 * Small helpers that load drawables and apply text appearances through the AndroidX compat
 * classes.
 */
package ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat

/**
 * AppCompatResources also inflates vector drawables on older platform versions; the result is
 * nullable.
 */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

fun TextView.setTextStyle(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)

/**
 * Same as setTextStyle, under another name.
 */
fun TextView.applyTextAppearance(@StyleRes style: Int) = setTextStyle(style)
