/*
 * Shows an empty-state panel of image, title and description, filled from XML attributes when the
 * view is built and replaceable by callers afterwards. The binding inflates the layout first, then
 * applyAttributes reads the attributes and passes them to setImage and setTitleAndDescription.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import h40.getDrawable
import m9.R
import xf.EmptyStateViewBinding

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block so it is already inflated when applyAttributes runs, because
     * property initializers and init blocks run in source order.
     */
    private val binding = EmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes()
    }

    fun applyAttributes() {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView)
        val image = styledAttributes.getResourceId(R.styleable.EmptyStateView_emptyStateImage, -1)
        val title = styledAttributes.getString(R.styleable.EmptyStateView_emptyStateTitle)
        val description = styledAttributes.getString(R.styleable.EmptyStateView_emptyStateDescription)
        styledAttributes.recycle()
        // getResourceId returns the -1 default when emptyStateImage is unset, so the layout's own
        // image is kept.
        if (image > 0) {
            setImage(image)
        }
        setTitleAndDescription(title, description)
    }

    fun setTitleAndDescription(title: String?, description: String?) {
        binding.title.text = title
        binding.description.text = description
    }

    fun setImage(@DrawableRes imageResource: Int) {
        val drawable = getDrawable(context, imageResource)
        binding.image.setImageDrawable(drawable)
    }
}
