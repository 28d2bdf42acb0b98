package theme

import androidx.compose.runtime.Composable

/** The rider screens' theme: the app's, light or dark. */
@Composable
fun RiderTheme(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(darkTheme, content)
