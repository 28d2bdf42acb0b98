package vy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import wy.ServiceOnboardingState

/**
 * The service's onboarding, a page at a time: Next goes on (each page reached is annotated as
 * "page_N"), Accept on the last page confirms, Not now dismisses.
 */
@Composable
fun ServiceOnboardingScreen(
    state: ServiceOnboardingState,
    onConfirm: () -> Unit,
    onAnnotate: (String) -> Unit,
    onDismiss: () -> Unit
) {
    if (state.pages.isEmpty()) return
    var index by remember { mutableIntStateOf(0) }
    val page = state.pages[index.coerceAtMost(state.pages.lastIndex)]
    val last = index >= state.pages.lastIndex
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.service_onboarding_page, index + 1, state.pages.size))
        Text(stringResource(page.title), modifier = Modifier.padding(top = 16.dp))
        Text(stringResource(page.text), modifier = Modifier.padding(top = 8.dp))
        Button(
            onClick = {
                if (last) {
                    onConfirm()
                } else {
                    index += 1
                    onAnnotate("page_${index + 1}")
                }
            },
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp)
        ) {
            Text(stringResource(if (last) R.string.service_onboarding_accept else R.string.service_onboarding_next))
        }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.service_onboarding_dismiss))
        }
    }
}
