/*
 * Shows a centred column with the empty-vouchers text and a text button to the partners' offers.
 * What the button does is left to onClick.
 */
package emptystate

import alliances.AlliancesNavTarget
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R

/** No vouchers yet, and a way to the partners' offers. */
@Composable
fun EmptyState(modifier: Modifier, alliancesNavTarget: AlliancesNavTarget, onClick: () -> Unit) {
    // Padding is added to the caller's modifier, so the column centres its content only within
    // whatever size the caller gives it.
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.vouchers_empty))
        TextButton(onClick = onClick) { Text(stringResource(R.string.vouchers_see_partners)) }
    }
}
