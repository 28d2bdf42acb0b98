package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The values of the theme the content is drawn in. */
object AppThemeValues {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = MaterialTheme.colors
}
