package l5

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import br.com.bravono.R

/** The rider theme: the same theme as theme.AppTheme. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) = theme.AppTheme(darkTheme, content)

/** The rider theme with the given colour scheme in light mode. */
@Composable
fun AppTheme(darkTheme: Boolean, colorScheme: cq.RiderColors, content: @Composable () -> Unit = {}) =
    androidx.compose.material.MaterialTheme(
        colors = if (darkTheme) androidx.compose.material.darkColors() else colorScheme.colors,
        content = content
    )

/** The rider theme's colours, from the colour resources (night resources give the dark ones). */
object AppTheme {
    val colors: RiderColors
        @Composable get() = RiderColors(iconColor = colorResource(R.color.default_body_text_primary))
}

class RiderColors(val iconColor: Color)
