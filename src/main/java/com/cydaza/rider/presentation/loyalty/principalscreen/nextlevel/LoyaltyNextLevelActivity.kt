/*
 * Shows the level above the rider's by reusing the current level view model. It injects the
 * factory, starts the model as if entered from the loyalty screen, and renders the state as an
 * error with retry, loading text, a top-level message, or the next level's challenge and benefits.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.nextlevel

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import iz.LoyaltyCurrentLevelState
import iz.LoyaltyCurrentLevelViewModel
import javax.inject.Inject
import lu.levelName
import ly.LoyaltyLevelEntryPoint
import ru.BaseActivity
import vr.PrivacyViewModelFactory
import w5.PaymentScaffold

/**
 * The level after the rider's: its benefits and the challenge that reaches it (the screen of
 * LoyaltyNextLevelActivityComponent, in no file; written from the current level screen beside it).
 */
class LoyaltyNextLevelActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PrivacyViewModelFactory

    /**
     * The viewModels delegate is lazy, so viewModelFactory is read only on first access to
     * viewModel, which happens inside setContent.
     */
    private val viewModel: LoyaltyCurrentLevelViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so viewModelFactory is already set when the lazy delegate first
        // reads it.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        setContent {
            PaymentScaffold {
                val state by viewModel.stateFlow.collectAsStateWithLifecycle()
                NextLevel(state)
                // Keyed on Unit, start is launched once when this content first composes, not on
                // each new state; recreating the activity composes again and calls start again.
                LaunchedEffect(Unit) { viewModel.start(LoyaltyLevelEntryPoint.Source.LOYALTY, null) }
            }
        }
    }

    @Composable
    private fun NextLevel(state: LoyaltyCurrentLevelState) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = ::finish) { Text(stringResource(R.string.payment_back)) }
                Text(stringResource(R.string.loyalty_entry_next_level), style = MaterialTheme.typography.h6)
            }
            Column(Modifier.padding(16.dp)) {
                // Held in a local so the null check in the when below narrows it to non-null for
                // the else branch.
                val nextLevel = state.nextLevel
                // Order matters: an error shows even if details are present, and loading shows
                // only while there is no error and details are still null.
                when {
                    state.error -> {
                        Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                        TextButton(onClick = viewModel::onRetryClicked) { Text(stringResource(R.string.payment_retry)) }
                    }
                    state.details == null -> Text(stringResource(R.string.payment_loading))
                    // With details loaded but no next level, the screen shows the top-level
                    // message instead.
                    nextLevel == null -> Text(stringResource(R.string.loyalty_top_level))
                    else -> {
                        // levelName gives a string resource id for the level, whose text is
                        // formatted into the heading string.
                        Text(stringResource(R.string.loyalty_next_level, stringResource(levelName(nextLevel))), style = MaterialTheme.typography.h5)
                        state.details.nextChallenge?.let { Text(it.title) }
                        // Benefits come from the first entry in levelsBenefits whose level equals
                        // nextLevel; if the list, that entry or its benefits are null or missing,
                        // no benefit lines are shown.
                        state.details.levelsBenefits?.levels?.firstOrNull { it.level == nextLevel }?.benefits?.forEach { Text(it.title) }
                    }
                }
            }
        }
    }
}
