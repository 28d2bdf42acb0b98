/*
 * Lays out a product's detail from a ready-made ProductDetailUiState and reports back, price-info
 * and onboarding taps through callbacks. Absent values, such as a null price or arrival or
 * unavailable price info, simply leave their text out.
 */
package productdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.bravono.R

/** A product of the vehicle selector as its detail screen shows it. */
data class ProductDetailUiState(
    val name: String = "",
    val description: String = "",
    val priceFormatted: String? = null,
    val etaMinutes: Long? = null,
    val priceInfoAvailable: Boolean = false
)

/**
 * The product's detail: its name and description, its price (whose info icon explains it, once the
 * screen is ready) and arrival; the onboarding button and back close it.
 */
@Composable
fun ProductDetailScreen(
    detailUiState: ProductDetailUiState,
    onBackClick: () -> Unit,
    onPriceIconClick: () -> Unit,
    onOnboardingButtonClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        // The back link is plain clickable text, and its test tag lets UI tests find it.
        Text(
            text = stringResource(R.string.product_detail_back),
            modifier = Modifier.testTag("product_detail_back").clickable(onClick = onBackClick)
        )
        Spacer(Modifier.height(16.dp))
        Text(text = detailUiState.name, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(text = detailUiState.description)
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            // With a null price, the row may show only the info link or nothing at all.
            detailUiState.priceFormatted?.let { Text(text = it, fontSize = 18.sp) }
            // The info link appears only when priceInfoAvailable is true, and the default state
            // leaves it false.
            if (detailUiState.priceInfoAvailable) {
                Text(
                    text = stringResource(R.string.product_detail_price_info),
                    modifier = Modifier.padding(start = 8.dp).testTag("product_detail_price_info").clickable(onClick = onPriceIconClick)
                )
            }
        }
        // The Long minutes are passed as an Int format argument; a null arrival hides this line.
        detailUiState.etaMinutes?.let { Text(text = stringResource(R.string.vehicle_selector_eta, it.toInt())) }
        Spacer(Modifier.height(24.dp))
        // The onboarding button spans the full width and only invokes its callback; what follows
        // is up to the caller.
        Button(onClick = onOnboardingButtonClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.product_detail_onboarding))
        }
    }
}
