/*
 * A Compose screen for the safety kit. It gets SafetyViewModel from the context's ViewModelStore
 * with the given factory, reloads the trusted contacts on every resume and renders the state flow.
 * Only the main route draws the contacts row and the error message; any other startDestination
 * shows just the back button and the title. Tapping the row starts TrustedContactActivity.
 */
package com.cydaza.rider.presentation.safetykit.screen

import android.content.Intent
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import br.com.bravono.R
import com.cydaza.rider.presentation.trustedcontact.activity.TrustedContactActivity
import viewmodel.AppViewModelFactory

/** The safety kit's destinations, by route. */
sealed class SafetyDestination(val route: String) {
    /**
     * The only destination; SafetyScreen compares startDestination with this route string.
     */
    data object Main : SafetyDestination("safety/main")
}

/**
 * The safety kit's main page: its entry to the trusted contacts (with how many the rider has, read
 * again each time the page shows), which opens the trusted contacts' screen.
 */
@Composable
fun SafetyScreen(startDestination: String, viewModelFactory: AppViewModelFactory, onClose: () -> Unit) {
    val context = LocalContext.current
    // The context must be a ViewModelStoreOwner or the cast throws. remember stops the lookup from
    // repeating on recomposition, and the store hands back the same view model while its owner
    // lives.
    val viewModel = remember { ViewModelProvider(context as ViewModelStoreOwner, viewModelFactory)[SafetyViewModel::class.java] }
    // Recomposes whenever the view model emits a new SafetyState.
    val state by viewModel.state.collectAsState()
    // Loads on each ON_RESUME, so coming back from the trusted contacts screen refreshes the
    // count.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.load() }
    Column(modifier = Modifier.fillMaxSize()) {
        // Back only calls onClose; the screen itself makes no navigation decision.
        TextButton(onClick = onClose) { Text(stringResource(R.string.general_go_back)) }
        Text(stringResource(R.string.safety_title), style = MaterialTheme.typography.h5, modifier = Modifier.padding(horizontal = 16.dp))
        if (startDestination == SafetyDestination.Main.route) {
            Divider()
            val contacts = stringResource(R.string.safety_trusted_contacts)
            // With a count, the label and the count become the count string's format arguments,
            // for example the label and 2. Before a load succeeds, trustedContacts is null and
            // only the label shows.
            Text(
                text = state.trustedContacts?.let { stringResource(R.string.safety_trusted_contacts_count, contacts, it) } ?: contacts,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { context.startActivity(Intent(context, TrustedContactActivity::class.java)) }
                    .padding(16.dp)
            )
            // A failed load replaces the whole state and drops the count, so the bare label and
            // this message show together.
            if (state.failed) {
                Text(stringResource(R.string.safety_error), color = MaterialTheme.colors.error, modifier = Modifier.padding(16.dp))
            }
        }
    }
}
