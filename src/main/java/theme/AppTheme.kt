/*
 * Wraps content in MaterialTheme with the library's default dark or light colours, chosen by the
 * flag; typography and shapes keep their defaults.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(useDarkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colors = if (useDarkTheme) darkColors() else lightColors(), content = content)
}
