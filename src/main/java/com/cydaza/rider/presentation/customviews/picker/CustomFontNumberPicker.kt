/*
 * Gives every TextView child a fixed style as it is added. Each addView overload first calls the
 * superclass, then sets font, size, colour, horizontal padding and single-line end ellipsizing.
 * incrementViaReflection finds the superclass's private changeValueByOne(boolean) and calls it
 * with true. If that lookup or call fails, it logs instead of throwing.
 */
package com.cydaza.rider.presentation.customviews.picker

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import br.com.bravono.R

import extensions.dp
import extensions.getColorCompat

import helpers.ThreadHelper

/**
 * Number picker that allows to set the right text style
 */
class CustomFontNumberPicker(context: Context, attrs: AttributeSet?) :
    NumberPicker(context, attrs) {

    override fun addView(child: View) {
        super.addView(child)
        applyTextStyle(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        applyTextStyle(child)
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        applyTextStyle(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        applyTextStyle(child)
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
        applyTextStyle(child)
    }

    /**
     * Children that are not TextViews stay unchanged. The float textSize setter reads 18 as scaled
     * pixels.
     */
    private fun applyTextStyle(view: View) {
        if (view !is TextView) return
        view.typeface = ResourcesCompat.getFont(context, R.font.cydaza_circular_regular)
        view.textSize = 18f
        view.setTextColor(context.getColorCompat(R.color.default_body_text_primary))
        view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
    }

    companion object {
        /**
         * Applied to both left and right padding; top and bottom padding are zero.
         */
        private val horizontalPadding = 16.dp
    }

    @Suppress("TooGenericExceptionCaught") // needed to catch reflection exception
    fun incrementViaReflection() {
        try {
            // The superclass here is NumberPicker. If the method is absent, getDeclaredMethod
            // throws NoSuchMethodException instead of returning null, and the catch below handles
            // it.
            val method =
                CustomFontNumberPicker::class.java.superclass?.getDeclaredMethod(
                    "changeValueByOne",
                    java.lang.Boolean.TYPE
                )
            // The method is private, so invoke would throw IllegalAccessException without this
            // call.
            method?.isAccessible = true
            method?.invoke(this, true)
        } catch (e: Exception) {
            // Any failure is only logged, not rethrown, so callers never see an exception from
            // this method.
            ThreadHelper.of(this).log { "Can't set initial value: ${e.localizedMessage}" }
        }
    }
}
