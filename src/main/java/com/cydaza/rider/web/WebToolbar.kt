package com.cydaza.rider.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import br.com.bravono.R

/**
 * The web screens' toolbar: back, the page's title and a loading spinner.
 */
class WebToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_web_toolbar, this, true)
    }

    private val loading: ProgressBar get() = requireViewById(R.id.web_toolbar_loading)

    fun setTitle(title: String?) {
        requireViewById<TextView>(R.id.web_toolbar_title).text = title
    }

    fun showLoading() {
        loading.isVisible = true
    }

    fun hideLoading() {
        loading.isVisible = false
    }

    /** The same as [hideLoading], under the name the in-app web screen calls. */
    fun removeLoading() = hideLoading()

    fun setOnBackPressedListener(listener: () -> Unit) {
        requireViewById<android.view.View>(R.id.web_toolbar_back).setOnClickListener { listener() }
    }
}
