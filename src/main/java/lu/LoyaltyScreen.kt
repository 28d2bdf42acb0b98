/*
 * Renders the loyalty screen from a LoyaltyUiState: a header with a back or close button, then a
 * loading line, an error with retry, or the content. The content shows only the optional parts
 * present in the details. It also shows four fixed entry rows that report a LoyaltyEntry through
 * one callback, and link buttons for the more-info texts. Every action goes out through the
 * callbacks. The screen holds no state of its own apart from the scroll position.
 */
package lu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import u5.screenModifier

/** The rider's level, the next challenge, the benefits and the programme's entries. */
@Composable
fun LoyaltyScreen(
    navigationAction: NavigationAction,
    uiState: LoyaltyUiState,
    onClickBack: () -> Unit,
    onClickMoreInfo: () -> Unit,
    onClickRetry: () -> Unit,
    onLoyaltyCardClick: (LoyaltyEntry) -> Unit,
    onClickMoreOnInfoClick: () -> Unit,
    onBenefitsBannerClick: () -> Unit,
) {
    Surface {
        Column(Modifier.screenModifier().verticalScroll(rememberScrollState())) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onClickBack) {
                    // The label depends on navigationAction: CLOSE shows the close text and any
                    // other value shows the back text. The click always calls onClickBack.
                    Text(stringResource(if (navigationAction == NavigationAction.CLOSE) R.string.loyalty_close else R.string.payment_back))
                }
                Text(stringResource(R.string.loyalty_title), style = MaterialTheme.typography.h6)
            }
            Column(Modifier.padding(16.dp)) {
                when (uiState) {
                    LoyaltyUiState.Loading -> Text(stringResource(R.string.payment_loading))
                    LoyaltyUiState.Error -> {
                        Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                        TextButton(onClick = onClickRetry) { Text(stringResource(R.string.payment_retry)) }
                    }
                    is LoyaltyUiState.Content -> {
                        val details = uiState.details
                        Text(details.title, style = MaterialTheme.typography.h5)
                        details.subtitle?.text?.let { Text(it) }
                        // Formats the level's own string resource into the level template; for
                        // example, GOLD puts the gold name inside loyalty_level.
                        details.level?.let { Text(stringResource(R.string.loyalty_level, stringResource(levelName(it)))) }
                        details.nextChallenge?.let { challenge ->
                            Text(challenge.title, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.subtitle1)
                            // The progress line needs both progress and goal; if either is null
                            // the line is hidden but the challenge title stays.
                            if (challenge.progress != null && challenge.goal != null) {
                                Text(stringResource(R.string.loyalty_challenge_progress, challenge.progress, challenge.goal))
                            }
                        }
                        details.benefitsBanner?.let {
                            Text(it, Modifier.fillMaxWidth().clickable(onClick = onBenefitsBannerClick).padding(vertical = 12.dp))
                        }
                        details.benefits?.items?.forEach { Text(it.title) }
                        // These four rows appear whenever content is shown, whatever the details
                        // contain.
                        entry(R.string.loyalty_entry_current_level) { onLoyaltyCardClick(LoyaltyEntry.CURRENT_LEVEL) }
                        entry(R.string.loyalty_partners_title) { onLoyaltyCardClick(LoyaltyEntry.PARTNERS) }
                        entry(R.string.loyalty_discount_title) { onLoyaltyCardClick(LoyaltyEntry.DISCOUNT) }
                        entry(R.string.airline_loyalty_title) { onLoyaltyCardClick(LoyaltyEntry.AIRLINE_LOYALTY) }
                        // Reading moreInfoOnLevels.text right after the null check relies on a
                        // smart cast, which Kotlin allows only for stable vals.
                        if (details.moreInfoOnLevels != null) {
                            TextButton(onClick = onClickMoreOnInfoClick) { Text(details.moreInfoOnLevels.text) }
                        }
                        if (details.moreInfoUrl != null) {
                            TextButton(onClick = onClickMoreInfo) { Text(details.moreInfoUrl.text) }
                        }
                        details.footer?.let { Text(it, style = MaterialTheme.typography.caption) }
                    }
                }
            }
        }
    }
}

/**
 * Draws one full-width tappable text row. Applying padding after clickable puts the padding inside
 * the tap area.
 */
@Composable
private fun entry(text: Int, onClick: () -> Unit) {
    Text(
        stringResource(text),
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        style = MaterialTheme.typography.subtitle1
    )
}

/** The name of a level. */
fun levelName(level: LoyaltyLevel): Int = when (level) {
    // The when is exhaustive over LoyaltyLevel, so a new level stops compilation until it gets a
    // name here.
    LoyaltyLevel.BRONZE -> R.string.loyalty_level_bronze
    LoyaltyLevel.SILVER -> R.string.loyalty_level_silver
    LoyaltyLevel.GOLD -> R.string.loyalty_level_gold
}
