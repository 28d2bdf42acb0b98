/*
 * Renders one payment method as a clickable Compose row and maps each PaymentMethodState to the
 * string resource that labels it. The row shows the formatted text and a caption under it. The
 * click hands the same method back through onClick.
 */
package paymentprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.domain.payment.list.PaymentMethod
import paymentmethod.PaymentMethodState

/** One payment method in a list: its text, and its state where it can't simply be used. */
@Composable
fun PaymentMethodItem(paymentMethod: PaymentMethod, onClick: (PaymentMethod) -> Unit) {
    // clickable comes before padding, so the padded area also reacts to taps.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(paymentMethod) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(paymentMethod.formattedText, style = MaterialTheme.typography.body1)
        // AVAILABLE gets no caption, so its label is never drawn here even though label() maps it.
        if (paymentMethod.state != PaymentMethodState.AVAILABLE) {
            Text(stringResource(paymentMethod.state.label()), style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * An exhaustive when expression: a new state fails to compile until it gets a label. UNAVAILABLE
 * and UNSUPPORTED share one string.
 */
fun PaymentMethodState.label(): Int = when (this) {
    PaymentMethodState.AVAILABLE -> R.string.payment_method_state_available
    PaymentMethodState.ABOUT_TO_EXPIRE -> R.string.payment_method_state_about_to_expire
    PaymentMethodState.EXPIRED -> R.string.payment_method_state_expired
    PaymentMethodState.UNAVAILABLE, PaymentMethodState.UNSUPPORTED -> R.string.payment_method_state_unavailable
}
