package avatar

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView

import br.com.bravono.R

import ui.load

/** Where an avatar's picture comes from. */
sealed class AvatarSource {
    /** A picture to download; without a URL the placeholder shows. */
    data class Url(val url: String?) : AvatarSource()
}

/** The user's picture in a bordered circle, or the placeholder while there is none. */
@Composable
fun Avatar(@DrawableRes placeholder: Int, borderWidth: Dp, size: Dp, source: AvatarSource?) {
    val url = (source as? AvatarSource.Url)?.url
    AndroidView(
        factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { image ->
            image.setImageResource(placeholder)
            if (url != null) {
                image.load(url)
            }
        },
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .border(borderWidth, colorResource(R.color.default_background_base), CircleShape)
    )
}
