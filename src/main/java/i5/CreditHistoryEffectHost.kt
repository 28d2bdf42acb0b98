package i5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Where the success and error messages of [effectHandler] show.
 */
@Composable
fun CreditHistoryEffectHost(effectHandler: CreditHistoryEffectHandler, modifier: Modifier = Modifier) =
    CreditHistoryScreen(effectHandler, modifier)
