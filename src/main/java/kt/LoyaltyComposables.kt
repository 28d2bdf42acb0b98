/*
 * Compose content for the loyalty screen that loads its own data. On first composition it fetches
 * the loyalty status once on the IO dispatcher, blocking on the Rx call there, and keeps either
 * the status or the failure as a Result. Screen shows loading, error or the status. Status then
 * works out the next level from the enum's declaration order.
 */
package kt

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import u5.screenModifier
import w5.PaymentScaffold

/**
 * The loyalty programme's screen content: the rider's level, the next one and the level's benefits,
 * as the signed-in rider's loyalty resource reports them.
 */
object LoyaltyComposables {

    fun screenContent(): @Composable () -> Unit = { Screen() }

    @Composable
    private fun Screen() {
        // The cast requires the content to be hosted in an AppCompatActivity; any other context
        // makes it throw.
        val activity = LocalContext.current as AppCompatActivity
        // A null value means still loading. produceState has no keys, so the fetch runs once while
        // the screen stays in the composition.
        val status by produceState<Result<LoyaltyStatus>?>(null) {
            value = withContext(Dispatchers.IO) {
                // runCatching turns any exception, including one from creating the user component,
                // into a failed Result shown as the error text.
                runCatching {
                    RiderApplication.fromActivity(activity).getOrCreateCurrentUserComponent()
                        .loyaltyResource().getLoyaltyStatus().blockingGet()
                }
            }
        }
        PaymentScaffold {
            Column(Modifier.screenModifier().padding(16.dp)) {
                Text(stringResource(R.string.loyalty_title), style = MaterialTheme.typography.h5)
                val loaded = status
                when {
                    loaded == null -> Text(stringResource(R.string.payment_loading))
                    loaded.isFailure -> Text(stringResource(R.string.payment_error))
                    else -> Status(loaded.getOrThrow())
                }
            }
        }
    }

    @Composable
    private fun Status(status: LoyaltyStatus) {
        val level = status.level
        // A disabled programme or a missing level both show the not-enrolled text, and nothing
        // below it is drawn.
        if (!status.enabled || level == null) {
            Text(stringResource(R.string.loyalty_not_enrolled))
            return
        }
        Text(stringResource(R.string.loyalty_level, level.label()), style = MaterialTheme.typography.h6)
        // The next level is the enum entry after this one in declaration order. The last entry
        // gives null, which shows the top-level text instead.
        val next = LoyaltyLevel.entries.getOrNull(level.ordinal + 1)
        Text(
            if (next != null) stringResource(R.string.loyalty_next_level, next.label())
            else stringResource(R.string.loyalty_top_level)
        )
        // The heading appears only when there is at least one benefit. Each benefit then shows its
        // title and, if present, its description.
        if (status.benefits.isNotEmpty()) {
            Text(stringResource(R.string.loyalty_benefits), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.subtitle1)
        }
        status.benefits.forEach { benefit ->
            Text(benefit.title, style = MaterialTheme.typography.body1)
            benefit.description?.let { Text(it, style = MaterialTheme.typography.caption) }
        }
    }

    /**
     * The when has no else branch, so a level added to the enum must get a label here before the
     * code compiles.
     */
    @Composable
    private fun LoyaltyLevel.label(): String = stringResource(
        when (this) {
            LoyaltyLevel.BRONZE -> R.string.loyalty_level_bronze
            LoyaltyLevel.SILVER -> R.string.loyalty_level_silver
            LoyaltyLevel.GOLD -> R.string.loyalty_level_gold
        }
    )
}
