package mapextensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Downloads marker images with Glide; onImage gets (true, image) or (false, null) once. */
class MarkerImageLoader(context: Context) {

    private val context = context.applicationContext

    /** A running download, cancelled when its marker goes or gets another image. */
    class Request internal constructor(private val context: Context, private val target: CustomTarget<Bitmap>) {
        fun cancel() {
            Glide.with(context).clear(target)
        }
    }

    fun load(url: String, size: Int? = null, onImage: (Boolean, Bitmap?) -> Unit): Request {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onImage(true, resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = onImage(false, null)

            // The bitmap is handed on to the map at once, so there is nothing to let go of here.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }
        val request = Glide.with(context).asBitmap().load(url)
        (if (size != null) request.override(size) else request).into(target)
        return Request(context, target)
    }
}
