package com.telrofen.welcome_sdk.ui.results.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The name on the results screen: the whole name, or only its first word while the page is
 * scrolled up.
 */
class TextViewName @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var fullName: CharSequence? = null

    fun showShortName() {
        val name = fullName ?: text.also { fullName = it }
        text = name.trim().split(' ').first()
    }

    fun showFullName() {
        fullName?.let { text = it }
    }
}
