package com.cydaza.rider.presentation.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object DimenUtils {
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}

object DrawableUtils {
    /** A fresh copy, so changing its layers leaves other users of the resource alone. */
    fun getDrawableCompat(context: Context, @DrawableRes drawable: Int): Drawable? =
        ContextCompat.getDrawable(context, drawable)?.mutate()
}

/** Loads an image from a URL with Glide and reports whether it came, with its bitmap. */
class ImageLoader(private val context: Context) {
    fun load(url: String, onLoaded: (Boolean, Bitmap?) -> Unit) = context.loadBitmap(url, onLoaded)
}

/** Loads [url] as a bitmap; no URL reports a failed load. */
fun Context.loadBitmap(url: String?, onLoaded: (Boolean, Bitmap?) -> Unit) {
    if (url.isNullOrBlank()) {
        onLoaded(false, null)
        return
    }
    Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(true, resource)

        override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(false, null)

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}
