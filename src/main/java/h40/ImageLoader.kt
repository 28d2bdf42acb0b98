package h40

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image from a path or URL with Glide and reports whether it came, with its bitmap. The
 * placeholder is the dimension resource of the square size the image is loaded at.
 */
class ImageLoader(private val context: Context) {

    fun load(path: String, @DimenRes placeholder: Int, onImageLoaded: (Boolean, Bitmap?) -> Unit) {
        val size = context.resources.getDimensionPixelSize(placeholder)
        Glide.with(context).asBitmap().load(path).override(size, size).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onImageLoaded(true, resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = onImageLoaded(false, null)

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }
}
