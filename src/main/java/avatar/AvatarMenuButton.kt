/*
 * Draws the user's avatar as a tappable button: a bitmap is drawn directly, while a URL or no
 * avatar goes through Avatar with the user placeholder, and a small round badge holding the icon
 * overlaps the bottom-end corner.
 */
package avatar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import theme.Theme

/**
 * The user's avatar with a small round button over its corner (the icon on the background colour);
 * a tap anywhere runs [onClick].
 */
@Composable
fun AvatarMenuButton(
    @DrawableRes icon: Int,
    backgroundColor: Color,
    iconColor: Color,
    avatar: AvatarState?,
    onClick: () -> Unit
) {
    // The click sits on the outer Box, so tapping either the picture or the badge runs onClick.
    Box(modifier = Modifier.size(Theme.dimens.avatarSize).clickable(onClick = onClick)) {
        // A Bitmap is only clipped to a circle, without the border Avatar draws; a Url whose url
        // is null shows just the placeholder.
        when (avatar) {
            is AvatarState.Bitmap -> Image(
                bitmap = avatar.bitmap.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(Theme.dimens.avatarSize).clip(CircleShape)
            )
            is AvatarState.Url -> Avatar(
                placeholder = R.drawable.ic_avatar_user_placeholder,
                borderWidth = Theme.dimens.avatarBorderWidth,
                size = Theme.dimens.avatarSize,
                source = AvatarSource.Url(avatar.url)
            )
            // A null source leaves the placeholder in place, as Avatar loads nothing without a
            // URL.
            null -> Avatar(
                placeholder = R.drawable.ic_avatar_user_placeholder,
                borderWidth = Theme.dimens.avatarBorderWidth,
                size = Theme.dimens.avatarSize,
                source = null
            )
        }
        // Declared after the picture, so the badge is drawn over it.
        Box(
            modifier = Modifier.align(Alignment.BottomEnd).size(24.dp).background(backgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // A 16dp icon in the 24dp badge leaves a 4dp ring of the background colour on each
            // side.
            Icon(painter = painterResource(icon), contentDescription = null, tint = iconColor, modifier = Modifier.size(16.dp))
        }
    }
}
