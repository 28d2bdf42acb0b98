package composables

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The button to the rider's year in review ("wrapped"), with its text. */
@Composable
fun WrappedButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text(text = text)
    }
}
