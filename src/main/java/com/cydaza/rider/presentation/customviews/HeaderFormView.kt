/*
 * Shows a form header with a title, a subtitle and a left icon, set from XML attributes when the
 * view is built. Setters can replace the title and subtitle afterwards from a string resource, a
 * plain String or, for the subtitle, a SpannableString. getTitle hands out the title TextView
 * itself for changes the setters do not cover.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import m9.R
import xf.HeaderFormViewBinding

class HeaderFormView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block so the inflated children exist when applyAttributes writes to
     * them.
     */
    private val binding = HeaderFormViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.HeaderFormView)
        val title = attributes.getString(R.styleable.HeaderFormView_title)
        val subtitle = attributes.getString(R.styleable.HeaderFormView_subtitle)
        val icon = attributes.getResourceId(R.styleable.HeaderFormView_leftIcon, -1)
        with(binding) {
            this.title.text = title
            this.subtitle.text = subtitle
            // getResourceId returns the -1 default when leftIcon is unset, so the layout's own
            // icon is kept.
            if (icon > 0) {
                leftIcon.setImageResource(icon)
            }
        }
        attributes.recycle()
    }

    fun getTitle(): TextView = binding.title

    fun setOnLeftIconClickListener(onClick: () -> Unit) {
        // Each call replaces the icon's earlier listener, since a view holds one click listener.
        binding.leftIcon.setOnClickListener { onClick.invoke() }
    }

    fun setSubtitle(@StringRes subtitleIdRes: Int) {
        // Resolves the resource with the view's context at call time.
        binding.subtitle.text = context.getString(subtitleIdRes)
    }

    fun setTitle(@StringRes titleIdRes: Int) {
        binding.title.text = context.getString(titleIdRes)
    }

    fun setSubtitle(subtitleText: String) {
        binding.subtitle.text = subtitleText
    }

    fun setTitle(titleText: String) {
        binding.title.text = titleText
    }

    fun setSubtitle(subtitleText: SpannableString) {
        binding.subtitle.text = subtitleText
    }
}
