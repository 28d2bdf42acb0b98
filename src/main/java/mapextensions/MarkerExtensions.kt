package mapextensions

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.cydaza.rider.presentation.customviews.map.MarkerAnchor
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import mapdomain.ZoomLevel

import kotlin.math.roundToInt

private const val MARKER_ANIMATION_MS = 300L
private const val MIN_VEHICLE_SCALE = 0.5f

fun Context.colorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Moves a label's text from one side of its icon to another. */
fun Marker.animateAnchor(fromAnchor: MarkerAnchor?, toAnchor: MarkerAnchor) {
    val from = fromAnchor ?: toAnchor
    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = MARKER_ANIMATION_MS
        addUpdateListener {
            val fraction = it.animatedFraction
            setAnchor(
                from.anchorU + (toAnchor.anchorU - from.anchorU) * fraction,
                from.anchorV + (toAnchor.anchorV - from.anchorV) * fraction
            )
        }
        start()
    }
}

/** Fades the marker out, then takes it off the map. */
fun Marker.removeAnimated() {
    ValueAnimator.ofFloat(alpha, 0f).apply {
        duration = MARKER_ANIMATION_MS
        addUpdateListener { alpha = it.animatedValue as Float }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) = remove()
        })
        start()
    }
}

/** Loads the vehicle's icon (the placeholder when the download fails) into the options. */
fun MarkerOptions.loadVehicleIcon(
    context: Context,
    url: String,
    @DrawableRes placeHolder: Int,
    zoomScale: Float?,
    storeMarker: (MarkerImageLoader.Request) -> Unit,
    onCompletion: (MarkerOptions) -> Unit
) {
    storeMarker(vehicleIcon(context, url, placeHolder, zoomScale) { icon ->
        icon(icon)
        onCompletion(this)
    })
}

/** Swaps a placed vehicle's icon for a newly loaded one. */
fun Marker.updateVehicleIcon(
    context: Context,
    url: String,
    @DrawableRes placeHolder: Int,
    zoomScale: Float?,
    onCompletion: () -> Unit
) {
    vehicleIcon(context, url, placeHolder, zoomScale) { icon ->
        setIcon(icon)
        onCompletion()
    }
}

/** Vehicles shrink as the camera zooms out from the default level, down to half their size. */
private fun vehicleIcon(
    context: Context,
    url: String,
    @DrawableRes placeHolder: Int,
    zoomScale: Float?,
    onIcon: (BitmapDescriptor) -> Unit
): MarkerImageLoader.Request = MarkerImageLoader(context).load(url) { loaded, image ->
    val bitmap = if (loaded && image != null) image else context.drawableBitmap(placeHolder)
    val scale = zoomScale?.let { (it / ZoomLevel.DEFAULT.level).coerceIn(MIN_VEHICLE_SCALE, 1f) } ?: 1f
    val scaled = if (scale == 1f) {
        bitmap
    } else {
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1), (bitmap.height * scale).roundToInt().coerceAtLeast(1), true)
    }
    onIcon(BitmapDescriptorFactory.fromBitmap(scaled))
}

/** The drawable drawn into a bitmap of its own size (24 dp square when it has none, as shapes). */
fun Context.drawableBitmap(@DrawableRes id: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(this, id)!!
    val size = 24.dpToPx()
    val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: size
    val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: size
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(it))
    }
}
