package theme

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/** A screen's frame: the app theme and its background surface. */
@Composable
fun PaymentScaffold(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    AppTheme(isDarkTheme) {
        Surface(content = content)
    }
}
