/*
 * Drawable lookup through AppCompatResources, which can inflate vector drawables.
 */
package com.cydaza.rider.presentation.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * requireNotNull throws instead of returning null.
 */
fun Context.getDrawableById(@DrawableRes id: Int): Drawable = requireNotNull(AppCompatResources.getDrawable(this, id))
