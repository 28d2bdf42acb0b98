package com.cydaza.rider.presentation.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun Context.getDrawableById(@DrawableRes id: Int): Drawable = requireNotNull(AppCompatResources.getDrawable(this, id))

fun View.updatePadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)
