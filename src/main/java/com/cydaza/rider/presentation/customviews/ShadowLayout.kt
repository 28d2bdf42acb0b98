/*
 * Gives a CardView a preset elevation and corner radius chosen by two XML enum attributes, which
 * are read once at construction. applyShadow lets code switch presets later. Each preset's size is
 * a dp value passed through dpToPx.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import h40.dpToPx
import m9.R

@Deprecated("ShadowLayout is deprecated")
open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        // A missing attribute gives index 0, which is NORMAL for both enums. An index past the
        // last constant makes fromIndex throw ArrayIndexOutOfBoundsException.
        val shadowType = ShadowType.fromIndex(styledAttributes.getInt(R.styleable.ShadowLayout_shadow_type, 0))
        val cornerType = CornerType.fromIndex(styledAttributes.getInt(R.styleable.ShadowLayout_corner_type, 0))
        applyShadow(shadowType, cornerType)
        styledAttributes.recycle()
    }

    fun applyShadow(
        shadowType: ShadowType,
        cornerType: CornerType
    ) {
        cardElevation = shadowType.value
        radius = cornerType.value
    }

    enum class ShadowType(val value: Float) {
        NORMAL(2.dpToPx()),
        SEARCH(8.dpToPx()),
        JOURNEY(6.dpToPx()),
        VOUCHER_AND_BALANCE(0F);

        companion object {
            /**
             * Maps by declaration order, so reordering the constants changes what every stored
             * index selects.
             */
            fun fromIndex(index: Int) = values()[index]
        }
    }

    enum class CornerType(val value: Float) {
        NORMAL(4.dpToPx()),
        SEARCH(2.dpToPx()),
        NOTHING(0F),
        JOURNEY(16.dpToPx()),
        VOUCHER_AND_BALANCE(32.dpToPx());

        companion object {
            fun fromIndex(index: Int) = values()[index]
        }
    }
}
