package extensions

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** The text resource under the name the journey screen uses. */
typealias TextResource = ui.TextResource

fun String.asTextResource(): TextResource = TextResource(this)

/** Fades the view in or out, then runs [onEnd]. */
fun View.animateVisibility(visible: Boolean, onEnd: () -> Unit = {}) {
    animate().cancel()
    if (visible) {
        alpha = 0f
        show()
        animate().alpha(1f).withEndAction(onEnd).start()
    } else {
        animate().alpha(0f).withEndAction {
            hide()
            alpha = 1f
            onEnd()
        }.start()
    }
}

/** Shows the drawable, tinted with the colour when one is given. */
fun ImageView.loadImage(@DrawableRes icon: Int?, @ColorRes tint: Int? = null) {
    icon?.let(::setImageResource)
    ImageViewCompat.setImageTintList(this, tint?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) })
}
