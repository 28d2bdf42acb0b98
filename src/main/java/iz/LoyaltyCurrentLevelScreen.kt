/*
 * Renders the current-level state as one scrolling column under a back header. The error flag is
 * checked before the details, so an error shows even when details from an earlier load are still
 * present. With no details and no error, the loading line shows. With details, it lists the level
 * heading, benefits, the next level or top-level note, the next challenge, featured partners, a
 * link-account button and, when there is level info, a questions button; every click goes out
 * through a lambda.
 */
package iz

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import lu.levelName

/** The rider's level and its benefits, the next level and its challenge, featured partners, questions. */
@Composable
fun LoyaltyCurrentLevelScreen(
    state: LoyaltyCurrentLevelState,
    onBackClicked: () -> Unit,
    onBenefitClicked: (LoyaltyBenefit) -> Unit,
    onFeaturedItemClick: (String) -> Unit,
    onFaqClicked: () -> Unit,
    onNextLevelEntryClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onLinkAccountClicked: () -> Unit,
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBackClicked) { Text(stringResource(R.string.payment_back)) }
            Text(stringResource(R.string.loyalty_entry_current_level), style = MaterialTheme.typography.h6)
        }
        Column(Modifier.padding(16.dp)) {
            val details = state.details
            when {
                state.error -> {
                    Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                    TextButton(onClick = onRetryClicked) { Text(stringResource(R.string.payment_retry)) }
                }
                details == null -> Text(stringResource(R.string.payment_loading))
                else -> {
                    // A null level drops only the heading; the benefits and the rest of the
                    // details still show.
                    details.level?.let { Text(stringResource(R.string.loyalty_level, stringResource(levelName(it))), style = MaterialTheme.typography.h5) }
                    details.benefits.items.forEach { benefit ->
                        Text(benefit.title, Modifier.fillMaxWidth().clickable { onBenefitClicked(benefit) }.padding(vertical = 6.dp))
                    }
                    // nextLevel takes the level after the current ordinal. For example, with three
                    // levels, ordinal 1 gives the third level and ordinal 2 gives getOrNull(3),
                    // which is null. A missing level also gives null, so it shows the top-level
                    // note.
                    val nextLevel = state.nextLevel
                    if (nextLevel == null) {
                        Text(stringResource(R.string.loyalty_top_level), Modifier.padding(top = 12.dp))
                    } else {
                        Text(
                            stringResource(R.string.loyalty_next_level, stringResource(levelName(nextLevel))),
                            Modifier.fillMaxWidth().clickable(onClick = onNextLevelEntryClicked).padding(vertical = 12.dp),
                            style = MaterialTheme.typography.subtitle1
                        )
                    }
                    details.nextChallenge?.let { challenge ->
                        Text(challenge.title)
                        // The progress line needs both numbers; a challenge missing either one
                        // shows only its title.
                        if (challenge.progress != null && challenge.goal != null) {
                            Text(stringResource(R.string.loyalty_challenge_progress, challenge.progress, challenge.goal))
                        }
                    }
                    // A null partnerships list draws no partner rows; each row reports the
                    // partner's slug, not its title.
                    details.partnershipsList?.forEach { partner ->
                        Text(partner.title, Modifier.fillMaxWidth().clickable { onFeaturedItemClick(partner.partnerSlug) }.padding(vertical = 6.dp))
                    }
                    TextButton(onClick = onLinkAccountClicked) { Text(stringResource(R.string.airline_loyalty_title)) }
                    // The questions button appears only when the details carry level info for the
                    // FAQ text.
                    if (details.moreInfoOnLevels != null) {
                        TextButton(onClick = onFaqClicked) { Text(stringResource(R.string.loyalty_faq)) }
                    }
                }
            }
        }
    }
}
