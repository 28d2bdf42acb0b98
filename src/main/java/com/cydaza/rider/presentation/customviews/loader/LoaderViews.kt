package com.cydaza.rider.presentation.customviews.loader

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** An image that shows it is loading (dimmed) until its picture comes or loading stops. */
class LoaderImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var isLoading = false
        private set

    fun startLoading() {
        isLoading = true
        alpha = LOADING_ALPHA
    }

    fun stopLoading() {
        isLoading = false
        alpha = 1f
    }

    override fun setImageBitmap(bm: android.graphics.Bitmap?) {
        super.setImageBitmap(bm)
        stopLoading()
    }

    companion object {
        private const val LOADING_ALPHA = 0.4f
    }
}

/** A text that, with its loader enabled, shows it is loading (dimmed) until a text is set. */
class LoaderTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var loaderEnabled = false

    var isLoading = false
        private set

    fun setLoaderEnabled(enabled: Boolean) {
        loaderEnabled = enabled
    }

    fun startLoading() {
        if (!loaderEnabled) return
        isLoading = true
        alpha = LOADING_ALPHA
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        isLoading = false
        alpha = 1f
    }

    companion object {
        private const val LOADING_ALPHA = 0.4f
    }
}
