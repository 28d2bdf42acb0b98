/*
 * One shared Dimens instance holds the rider theme's fixed sizes.
 */
package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The rider theme's measures. */
object Theme {
    val dimens = Dimens()
}

class Dimens(
    val avatarSize: Dp = 64.dp,
    val avatarBorderWidth: Dp = 2.dp
)
