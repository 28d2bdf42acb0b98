package i5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Where the messages of [effectHandler] show, at the top of the screen.
 */
@Composable
fun CreditHistoryEffects(effectHandler: CreditHistoryEffectHandler, modifier: Modifier = Modifier) =
    CreditHistoryScreen(effectHandler, modifier)
