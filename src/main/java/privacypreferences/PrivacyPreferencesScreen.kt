/*
 * Draws the advertising consents in Compose from PrivacyViewModel's consents state, one row with a
 * switch per type. Taps, back and know-more go out through the callbacks, so the screen never
 * changes a consent itself. It redraws once the view model's state changes.
 */
package privacypreferences

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import br.com.bravono.R

/** The title of each advertising consent. */
@StringRes
private fun AdConsentType.title(): Int = when (this) {
    // The when is exhaustive over the enum, so a new consent type will not compile until it gets a
    // title here.
    AdConsentType.PERSONALISED_ADS -> R.string.privacy_consent_personalised_ads
    AdConsentType.AD_MEASUREMENT -> R.string.privacy_consent_ad_measurement
    AdConsentType.PARTNER_OFFERS -> R.string.privacy_consent_partner_offers
}

/**
 * The advertising consents, each with its switch; the consents shown are those of the screen's view
 * model (the one its activity created).
 */
@Composable
fun PrivacyPreferencesScreen(
    onBackClicked: () -> Unit,
    onAdConsentKnowMoreClick: () -> Unit,
    onAdConsentTypeClick: (AdConsentType) -> Unit
) {
    // The composition's context must be a ViewModelStoreOwner, or this cast throws.
    val owner = LocalContext.current as ViewModelStoreOwner
    // collectAsState starts from the flow's current map, which is empty until onScreenStarted
    // loads it, so no rows show until then.
    val consents by ViewModelProvider(owner)[PrivacyViewModel::class.java].consents.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        TextButton(onClick = onBackClicked) { Text(stringResource(R.string.general_go_back)) }
        Text(
            stringResource(R.string.privacy_preferences_title),
            style = MaterialTheme.typography.h5,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // Rows follow the map's order; the repository builds it over the enum entries, so it runs
        // personalised ads, measurement, then partner offers.
        consents.forEach { (type, given) ->
            Divider()
            Row(modifier = Modifier.fillMaxWidth().clickable { onAdConsentTypeClick(type) }.padding(16.dp)) {
                Text(stringResource(type.title()), modifier = Modifier.weight(1f))
                // The switch only mirrors the view model's value and forwards a change like a row
                // tap, so both flip the same consent.
                Switch(checked = given, onCheckedChange = { onAdConsentTypeClick(type) })
            }
        }
        TextButton(onClick = onAdConsentKnowMoreClick) { Text(stringResource(R.string.privacy_consent_know_more)) }
    }
}
