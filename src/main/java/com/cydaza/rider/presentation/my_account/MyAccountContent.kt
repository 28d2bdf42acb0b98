/*
 * Draws the account menu as a single column: a back button, a heading, the rider's name and email
 * from MyAccountState, and then one clickable title for each row. The screen keeps no state of its
 * own. Every click goes straight back to the caller through onItemClicked or onBackClicked, so the
 * state's rows list alone decides which entries appear and in what order.
 */
package com.cydaza.rider.presentation.my_account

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

/**
 * The entries of the account menu, each opening its screen.
 */
enum class MyAccountRow(@StringRes val title: Int) {
    /**
     * Each title is a string resource id, resolved only when the row is drawn. MyAccountViewModel
     * lists rows from entries, so the order of declaration here is the order shown on screen.
     */
    PROFILE(R.string.my_account_profile),
    ACCESSIBILITY(R.string.accessibility_title),
    CONSUMPTION(R.string.consumption_title),
    INVITATIONS(R.string.invitations_title),
    PRIVACY(R.string.privacy_title),
    NEWS(R.string.news_title),
    PREFERENCES(R.string.preferences_title),
    SAFETY(R.string.safety_title),
    COMPANY(R.string.my_company_title),
    WORK_PROFILE(R.string.my_account_work_profile)
}

/**
 * The signed-in rider and the entries the account menu lists.
 */
data class MyAccountState(
    val name: String = "",
    val email: String = "",
    val rows: List<MyAccountRow> = emptyList()
)

@Composable
fun MyAccountContent(
    content: MyAccountState,
    onItemClicked: (MyAccountRow) -> Unit,
    onBackClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TextButton(onClick = onBackClicked) {
            Text(stringResource(R.string.my_account_back))
        }
        Text(
            text = stringResource(R.string.my_account_title),
            style = MaterialTheme.typography.h5,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Text(text = content.name, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        Text(text = content.email, modifier = Modifier.padding(horizontal = 16.dp))
        // With an empty rows list only the header part shows. Each row draws a divider above it,
        // so even the first row is set apart from the email line.
        content.rows.forEach { row ->
            Divider()
            // clickable comes before padding, so the whole padded full-width area reacts to taps,
            // not just the text itself.
            Text(
                text = stringResource(row.title),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClicked(row) }
                    .padding(16.dp)
            )
        }
    }
}
