/*
 * Defines the privacy home's rows and UI state and draws them in Compose: a back button, a title,
 * then one clickable text per row, separated by dividers. The composable keeps no state of its
 * own. It renders the state it is given and reports clicks through its two callbacks.
 */
package z10

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R

/** The rows of the privacy home. */
enum class PrivacyRow(@StringRes val title: Int) {
    /**
     * Each entry carries the string resource of its label. The declaration order is the order the
     * rows appear, because the view model loads all entries.
     */
    PREFERENCES(R.string.privacy_preferences_title),
    POLICY(R.string.privacy_policy)
}

/**
 * The default empty list draws only the back button and title until rows are set.
 */
data class PrivacyUiState(val rows: List<PrivacyRow> = emptyList())

@Composable
fun PrivacyContentView(
    uiState: PrivacyUiState,
    onBackClicked: () -> Unit,
    onRowClicked: (PrivacyRow) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TextButton(onClick = onBackClicked) { Text(stringResource(R.string.general_go_back)) }
        Text(
            stringResource(R.string.privacy_title),
            style = MaterialTheme.typography.h5,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // A divider is drawn before every row, including the first, so one separates the title
        // from the rows.
        uiState.rows.forEach { row ->
            Divider()
            Text(
                text = stringResource(row.title),
                modifier = Modifier.fillMaxWidth().clickable { onRowClicked(row) }.padding(16.dp)
            )
        }
    }
}
