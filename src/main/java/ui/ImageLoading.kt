package ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads an image (a drawable resource, URL, URI, drawable or bitmap) with Glide; onLoaded runs once it shows. */
fun ImageView.load(image: Any?, onLoaded: () -> Unit = {}) {
    Glide.with(this).load(image).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoaded()
            return false
        }
    }).into(this)
}

/** Loads images into image views for a screen. */
class ImageLoader(private val context: android.content.Context) {
    fun load(url: String, imageView: ImageView) = imageView.load(url)
}

