/*
 * PlainToolbar inflates its layout into itself and exposes a title, a back icon, a right text, a
 * right icon, a separator and a loading view. XML attributes are read once at construction to seed
 * the title, colors, size and icons. After that the public setters change the same bound views.
 * The nullable setters treat null as a request to collapse the view, so one call both sets the
 * content and decides visibility. Each click setter replaces the handler on its view.
 */
package com.cydaza.rider.presentation.toolbar.plain

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import br.com.bravono.R
import com.cydaza.rider.databinding.PlainToolbarBinding
import extensions.collapseView
import extensions.hideView
import extensions.loadDrawable
import extensions.removeView
import extensions.revealView
import extensions.showView

class PlainToolbar @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributes, defStyleAttr) {

    /**
     * Declared before the init block because initializers and init blocks run in textual order and
     * applyStyleAttributes reads binding; passing true adds the inflated views as children of this
     * layout.
     */
    private val binding = PlainToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyStyleAttributes()
    }

    // The setter only wires the click listener; the getter keeps returning the initial no-op
    var onBackPressedListener: () -> Unit = {}
        set(value) {
            // Each assignment installs a new listener on the back view, replacing whatever an
            // earlier assignment or setBackClickListener put there.
            binding.plainToolbarBack.setOnClickListener {
                value()
            }
        }

    fun setTitle(@StringRes title: Int) = setTitle(context.getString(title))

    fun setTitle(title: CharSequence) {
        binding.plainToolbarTitle.text = title
    }

    fun setRightText(text: String?) {
        // Null collapses the label, so passing null hides previously shown text instead of leaving
        // stale content visible.
        text?.let {
            binding.plainToolbarRightText.text = it
            binding.plainToolbarRightText.showView()
        } ?: binding.plainToolbarRightText.collapseView()
    }

    fun setRightText(@StringRes text: Int?) {
        // A null resource id collapses the label directly; otherwise the resolved string goes
        // through the String overload.
        text?.let { setRightText(context.getString(text)) } ?: binding.plainToolbarRightText.collapseView()
    }

    fun setIconResource(@DrawableRes drawableRes: Int?) {
        drawableRes?.let {
            binding.plainToolbarBack.setImageResource(drawableRes)
            binding.plainToolbarBack.showView()
        } ?: binding.plainToolbarBack.collapseView()
    }

    fun setRightIconResource(@DrawableRes drawableRes: Int?) {
        drawableRes?.let {
            binding.plainToolbarRightIcon.setImageResource(drawableRes)
            binding.plainToolbarRightIcon.showView()
            // The accessibility description is derived from the drawable, so it stays in step
            // whenever the icon changes.
            setRightIconDescription(drawableRes)
        } ?: binding.plainToolbarRightIcon.collapseView()
    }

    private fun setRightIconDescription(drawableRes: Int) {
        when (drawableRes) {
            // Only ic_confirm maps to the continue label; every other drawable gets the generic
            // accept label.
            R.drawable.ic_confirm -> binding.plainToolbarRightIcon.contentDescription =
                context.getString(R.string.login_continue_button)
            else -> binding.plainToolbarRightIcon.contentDescription =
                context.getString(R.string.general_accept)
        }
    }

    fun setRightTextColor(@ColorRes color: Int) {
        binding.plainToolbarRightText.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun applyStyleAttributes() {
        val ta = context.obtainStyledAttributes(
            attributes,
            R.styleable.PlainToolbar
        )
        val title = ta.getString(5)
        val textSize = ta.getDimension(4, 0F)
        // -1 is the fallback when the attribute is absent; valid resource ids are positive, so the
        // > 0 checks below treat -1 as no icon.
        val iconResId = ta.getResourceId(0, -1)
        val rightIconResId = ta.getResourceId(1, -1)
        val rightText = ta.getString(2)
        val titleColor = ta.getColor(
            6,
            ResourcesCompat.getColor(resources, R.color.default_body_text_primary, null)
        )
        val separatorVisibility = ta.getBoolean(3, false)
        // All values are copied into locals before this call, because the TypedArray must not be
        // read after it is recycled.
        ta.recycle()

        title?.let {
            binding.plainToolbarTitle.text = it
        }
        binding.plainToolbarTitle.setTextColor(titleColor)

        // getDimension already returns pixels scaled for the display, hence COMPLEX_UNIT_PX; a
        // missing attribute yields 0F, the branch is skipped and the layout's own size stays.
        if (textSize > 0) {
            binding.plainToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        if (iconResId > 0) {
            val backIcon = loadDrawable(context, iconResId)
            binding.plainToolbarBack.setImageDrawable(backIcon)
            // The back icon is tinted with the title color only on this path; setIconResource does
            // not tint, so an icon set later keeps its own colors.
            binding.plainToolbarBack.setColorFilter(titleColor)
        }
        // Unlike setRightIconResource, this path does not call showView, so the icon's visibility
        // stays as the layout defines it.
        if (rightIconResId > 0) {
            val rightIcon = loadDrawable(context, rightIconResId)
            binding.plainToolbarRightIcon.setImageDrawable(rightIcon)
            setRightIconDescription(rightIconResId)
        }
        rightText?.let {
            binding.plainToolbarRightText.text = it
        }
        // The separator attribute defaults to false, so the separator is removed unless the XML
        // turns it on.
        setSeparatorVisibility(separatorVisibility)
    }

    fun getTitleView() = binding.plainToolbarTitle

    private fun setSeparatorVisibility(isVisible: Boolean) = when (isVisible) {
        true -> showSeparator()
        false -> removeSeparator()
    }

    fun showSeparator() {
        binding.toolbarSeparator.showView()
    }

    fun removeSeparator() {
        binding.toolbarSeparator.removeView()
    }

    private fun setLoadingVisibility(isVisible: Boolean) = when (isVisible) {
        true -> showLoading()
        false -> removeLoading()
    }

    fun showLoading() {
        binding.loadingView.showView()
    }

    fun removeLoading() {
        binding.loadingView.removeView()
    }

    fun showRightText() {
        binding.plainToolbarRightText.showView()
    }

    fun setRightTextClickListener(clickListener: () -> Unit) {
        binding.plainToolbarRightText.setOnClickListener { clickListener() }
    }

    fun removeRightText() {
        binding.plainToolbarRightText.removeView()
    }

    private fun setRightButtonEnabled(isEnabled: Boolean) = when (isEnabled) {
        true -> revealRightIcon()
        false -> hideRightIcon()
    }

    fun showRightIcon() {
        binding.plainToolbarRightIcon.showView()
    }

    fun setRightIconClickListener(clickListener: () -> Unit) {
        binding.plainToolbarRightIcon.setOnClickListener { clickListener() }
    }

    fun hideRightIcon() {
        binding.plainToolbarRightIcon.hideView()
    }

    fun removeRightIcon() {
        binding.plainToolbarRightIcon.removeView()
    }

    fun revealRightIcon() {
        binding.plainToolbarRightIcon.revealView()
    }

    fun setBackClickListener(clickListener: () -> Unit) {
        // Goes through the property setter, which is what actually attaches the listener to the
        // back view.
        onBackPressedListener = clickListener
    }
}
