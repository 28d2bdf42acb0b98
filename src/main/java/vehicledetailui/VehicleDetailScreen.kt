package vehicledetailui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.domain.pricing.InfoAlert
import vehicledetailstate.VehicleDetailViewState

/** The vehicle's name, description and price; the price's (i) shows its alert; Close dismisses. */
@Composable
fun VehicleDetailScreen(state: VehicleDetailViewState, onDismiss: () -> Unit, onInfoAction: (InfoAlert) -> Unit) {
    Surface {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(state.name, style = MaterialTheme.typography.h5)
            Text(state.description)
            Row(Modifier.padding(vertical = 8.dp)) {
                Text(state.priceFormatted, style = MaterialTheme.typography.h6)
                state.infoAlert?.let { alert ->
                    Text("(i)", Modifier.padding(start = 8.dp).clickable { onInfoAction(alert) })
                }
            }
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.vehicle_detail_close))
            }
        }
    }
}
