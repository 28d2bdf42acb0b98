/*
 * Draws a 48 dp circular, clickable menu button whose accessibility description is the given
 * string. The centre shows a 40 dp avatar loaded from the URL when there is one, and otherwise the
 * drawable tinted with color. Two optional marks sit on top: a 12 dp alert dot at the top end in
 * the given colour resource, and a 14 dp corporate badge with a 2 dp ring at the bottom end.
 */
package ir

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import avatar.Avatar
import avatar.AvatarSource

import br.com.bravono.R

/**
 * The menu button: the user's avatar, or the menu icon while there is none; a dot in the alert's
 * colour when there is an alert, and a badge for a corporate rider.
 */
@Composable
fun AvatarMenuButton(
    modifier: Modifier = Modifier,
    @DrawableRes drawable: Int,
    color: Color,
    avatarUrl: String?,
    shouldAnimateAvatarCircle: Boolean,
    @ColorRes alertBubbleColorResource: Int?,
    shouldShowCorpBadge: Boolean,
    accessibilityString: String,
    onClick: () -> Unit
) {
    // The circle around the avatar grows in once there is an avatar, when asked to animate.
    val circle by animateDpAsState(if (avatarUrl != null) 2.dp else 0.dp, label = "avatarCircle")
    // Without animation the border is always 2 dp. With it, the width follows the animated value,
    // going from 0 to 2 dp when a URL first appears and back to 0 when it goes away. The width is
    // only used when an avatar is drawn.
    val circleWidth = if (shouldAnimateAvatarCircle) circle else 2.dp
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .semantics { contentDescription = accessibilityString },
        contentAlignment = Alignment.Center
    ) {
        if (avatarUrl != null) {
            Avatar(placeholder = R.drawable.ic_avatar_user_placeholder, borderWidth = circleWidth, size = 40.dp, source = AvatarSource.Url(avatarUrl))
        } else {
            // The icon's own description is null because the box's semantics already carries
            // accessibilityString.
            Icon(painter = painterResource(drawable), contentDescription = null, tint = color)
        }
        // A null resource means there is no alert, so no dot is drawn.
        alertBubbleColorResource?.let {
            Box(Modifier.align(Alignment.TopEnd).size(12.dp).background(colorResource(it), CircleShape))
        }
        if (shouldShowCorpBadge) {
            Box(
                Modifier.align(Alignment.BottomEnd).size(14.dp)
                    .background(colorResource(R.color.default_action_primary), CircleShape)
                    .border(2.dp, colorResource(R.color.default_background_base), CircleShape)
            )
        }
    }
}
