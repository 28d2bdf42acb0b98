/*
 * Custom view that inflates its layout binding into itself and applies icon, text, loading and
 * indicator settings from XML attributes during construction. Its public setters switch visibility
 * between paired child views.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import of.ViewClickableActionBinding
import res.R

class ClickableActionView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {
    private val binding = ViewClickableActionBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyStyledAttributes()
    }

    private fun setIconResource(@DrawableRes iconRes: Int) = binding.actionIcon.setImageResource(iconRes)

    public fun applyStyledAttributes() {
        val styledAttrs = context.obtainStyledAttributes(attributes, R.styleable.ClickableActionView)
        // Attribute indices within the ClickableActionView styleable
        val iconResource = styledAttrs.getResourceId(0, -1)
        val text = styledAttrs.getString(3)
        val activeIndicator = styledAttrs.getBoolean(1, false)
        var isLoading = styledAttrs.getBoolean(2, false)
        // Every value is copied out of the TypedArray before it is recycled, because it must not
        // be read after this call.
        styledAttrs.recycle()

        // getResourceId returns the -1 default when the attribute is unset, so the layout's own
        // icon is replaced only by a real resource id.
        if (iconResource > 0) {
            setIconResource(iconResource)
        }
        // A true loading flag from XML hides the content container at construction.
        setLoading(isLoading)
        setText(text)
        setIndicatorVisible(activeIndicator)
    }

    public fun getImageView(): ImageView = binding.actionIcon

    public fun getText() = binding.actionText.text.toString()

    public fun setIndicatorVisible(value: Boolean) {
        binding.indicator.visibility = if (value) VISIBLE else GONE
    }

    /**
     * The loading view and the content container are mutually exclusive. One is always VISIBLE and
     * the other GONE.
     */
    public fun setLoading(value: Boolean) {
        binding.loadingView.visibility = if (value) VISIBLE else GONE
        binding.contentContainer.visibility = if (!value) VISIBLE else GONE
    }

    public fun setText(value: String?) {
        binding.actionText.text = value
    }

    /**
     * Works like setLoading, but only swaps the loading text and the action text.
     */
    public fun setTextLoading(value: Boolean) {
        binding.loadingText.visibility = if (value) VISIBLE else GONE
        binding.actionText.visibility = if (!value) VISIBLE else GONE
    }
}
