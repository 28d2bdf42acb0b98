/*
 * Extends the text input layout so its floating hint switches between a normal and an error pair
 * of text styles, and so the hint's collapsed and expanded bounds are set after each layout pass.
 * The four style ids are read once at construction. Both setErrorState and the base class's label
 * updates go through updateHintStyle, which pushes the chosen styles and fonts into
 * collapsingTextHelper. onLayout then sets the bounds and recalculates, so the error state stays
 * in force until setErrorState is called again.
 */
package com.google.android.material.textfield

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText

import androidx.appcompat.widget.TintTypedArray
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.ViewGroupUtils
import androidx.core.content.res.ResourcesCompat

import br.com.bravono.R

import com.google.android.material.animation.AnimationUtils

@StabilityInferred(parameters = 0)
class CydazaTextInputLayout(context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {

    /**
     * Scratch rect reused on each layout pass so no Rect is allocated per pass; getDescendantRect
     * fills it.
     */
    private val tmpRect: Rect = Rect()
    private var defaultHintCollapsedStyle: Int = 0
    private var errorHintCollapsedStyle: Int = 0
    private var defaultHintExpandedStyle: Int = 0
    private var errorHintExpandedStyle: Int = 0
    /**
     * Picks the error styles in updateHintStyle; false until setErrorState(true) is called.
     */
    private var errorActivated: Boolean = false

    init {
        // A missing attribute falls back to the matching default style.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ModularTextFieldLayout, 0, 0)
        defaultHintCollapsedStyle = array.getResourceId(
            R.styleable.ModularTextFieldLayout_hintCollapsedStyle,
            R.style.LabeledEditTextLabelCollapsedStyle
        )
        errorHintCollapsedStyle = array.getResourceId(
            R.styleable.ModularTextFieldLayout_hintStyleErrorCollapsed,
            R.style.LabeledEditTextLabelErrorCollapsedStyle
        )
        defaultHintExpandedStyle = array.getResourceId(
            R.styleable.ModularTextFieldLayout_hintExpandedStyle,
            R.style.LabeledEditTextLabelExpandedStyle
        )
        errorHintExpandedStyle = array.getResourceId(
            R.styleable.ModularTextFieldLayout_hintStyleErrorExpanded,
            R.style.LabeledEditTextLabelErrorExpandedStyle
        )
        // Safe to recycle here because all four ids are already copied into fields.
        array.recycle()
        // Sets the easing the hint uses when it moves between its expanded and collapsed bounds.
        collapsingTextHelper.setPositionInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
    }

    /**
     * Reads android:fontFamily from the style and loads that font. getResourceId returns 0 when
     * the attribute is missing, and takeIf turns 0 into null, so there is no font lookup. Returns
     * null in the layout editor preview.
     */
    private fun getTypefaceFromStyle(style: Int): Typeface? {
        if (isInEditMode) {
            return null
        }
        val typefaceId: Int? = TintTypedArray.obtainStyledAttributes(context, style, intArrayOf(android.R.attr.fontFamily)).getResourceId(0, 0).takeIf { id -> id != 0 }
        return typefaceId?.let { id -> ResourcesCompat.getFont(context, id) }
    }

    private fun updateHintStyle() {
        // For example, when errorActivated is true this gives expanded = errorHintExpandedStyle
        // and collapsed = errorHintCollapsedStyle.
        val (expandedResId: Int, collapsedResId: Int) = when (errorActivated) {
            true -> errorHintExpandedStyle to errorHintCollapsedStyle
            false -> defaultHintExpandedStyle to defaultHintCollapsedStyle
        }
        collapsingTextHelper.setExpandedTextAppearance(expandedResId)
        collapsingTextHelper.setCollapsedTextAppearance(collapsedResId)
        // Runs after the text appearances, so a style's font is the last typeface set. A null
        // result leaves the helper's typeface unchanged.
        getTypefaceFromStyle(expandedResId)?.let(collapsingTextHelper::setExpandedTypeface)
        getTypefaceFromStyle(collapsedResId)?.let(collapsingTextHelper::setCollapsedTypeface)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val shouldUpdateLabelLayout: Boolean = isHintEnabled && editText != null
        if (shouldUpdateLabelLayout) {
            // Reads editText again into a local, so a null here ends layout early instead of
            // throwing.
            val editText: EditText = editText ?: return
            // Puts the edit text's bounds, in this layout's coordinates, into tmpRect.
            ViewGroupUtils.getDescendantRect(this, editText, tmpRect)
            // Collapsed hint spans the edit text horizontally and the padded height vertically.
            // For example, a height of 120 with paddingBottom 8 gives a bottom bound of 112.
            collapsingTextHelper.setCollapsedBounds(
                tmpRect.left,
                paddingTop,
                tmpRect.right,
                bottom - top - paddingBottom
            )
            collapsingTextHelper.setExpandedBounds(
                paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom
            )
            collapsingTextHelper.setExpandedTextGravity(Gravity.CENTER_VERTICAL)
            collapsingTextHelper.recalculate()
        }
    }

    /**
     * Takes effect at once; updateLabelState re-applies it on later label updates.
     */
    fun setErrorState(isError: Boolean) {
        errorActivated = isError
        updateHintStyle()
    }

    /**
     * Re-applies the current pair after every base label update.
     */
    override fun updateLabelState(animate: Boolean) {
        super.updateLabelState(animate)
        updateHintStyle()
    }
}
