package w5

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.booleanResource
import br.com.bravono.R
import theme.AppTheme

/**
 * The payment screens' frame: the app theme and its background surface.
 */
object PaymentScaffold {

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = Frame(content)

    @Composable
    fun Frame(content: @Composable () -> Unit) = invoke(booleanResource(R.bool.dark_theme_enabled), content)

    /** The frame in the dark or the light theme. */
    @Composable
    operator fun invoke(darkTheme: Boolean, content: @Composable () -> Unit) {
        AppTheme(darkTheme) {
            Surface(content = content)
        }
    }
}
