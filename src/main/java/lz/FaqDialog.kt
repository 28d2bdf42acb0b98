/*
 * Shows a question's answer in a Material alert dialog and passes the OK and know-more taps to the
 * caller's callbacks.
 */
package lz

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.bravono.R

/** A question's answer, with OK and a way to know more. */
@Composable
fun FaqDialog(modifier: Modifier, text: String, onOk: () -> Unit, onKnowMore: () -> Unit, onDismiss: () -> Unit) {
    // Know-more sits in the dismiss slot but does not close anything itself: the dialog shows as
    // long as the caller composes it, and a tap outside or back calls onDismiss.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onOk) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onKnowMore) { Text(stringResource(R.string.loyalty_know_more)) } },
    )
}
