/*
 * A compound button made of an icon and a text label, inflated from ExpandableButtonBinding into
 * this layout, whose label can be shown or collapsed. The constructor reads an icon resource and a
 * text from the ExpandableButton styleable through applyAttributes. setText keeps the label and
 * the icon's content description equal, and setExpanded and getExpanded set and read the label's
 * visibility.
 */
package com.cydaza.rider.presentation.customviews.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import br.com.bravono.R
import databinding.ExpandableButtonBinding

@StabilityInferred(parameters = 0)
class ExpandableButton @JvmOverloads constructor(
    context: Context,
    val attributes: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {

    companion object {
        /**
         * GONE rather than INVISIBLE, so a collapsed label takes no layout space.
         */
        private const val hiddenVisibility = View.GONE
    }

    private val binding =
        ExpandableButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyAttributes()
    }

    /**
     * Index 0 is read as a resource id, with -1 meaning absent, and index 1 as a string. The typed
     * array is recycled before the values are applied, so only the values already read are used
     * afterwards.
     */
    fun applyAttributes() {
        val styledAttributes =
            context.obtainStyledAttributes(attributes, R.styleable.ExpandableButton)
        val imageId =
            styledAttributes.getResourceId(0, -1)
        val text = styledAttributes.getString(1)
        styledAttributes.recycle()

        if (imageId != -1) {
            setIconResource(imageId)
        }

        setText(text)
    }

    private fun setIconResource(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
    }

    /**
     * Reported to accessibility services as a Button, even though the view is a LinearLayout.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    fun getText(): String = binding.expandableButtonText.text.toString()

    fun setText(text: String?) {
        binding.expandableButtonText.text = text
        binding.icon.contentDescription = text
    }

    fun getExpanded(): Boolean = binding.expandableButtonText.isVisible

    fun setExpanded(expanded: Boolean) {
        binding.expandableButtonText.visibility = if (expanded) {
            View.VISIBLE
        } else {
            hiddenVisibility
        }
    }
}
