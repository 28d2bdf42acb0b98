/*
 * Hosts a Compose screen for one meeting point and reads its ID and source from the intent extras
 * that buildArguments writes under private keys. onCreate injects the view model factory and
 * renders state from the view model. It starts one load on first composition and submits again
 * once the map is ready. A Closed event finishes the activity, and finish applies a closing
 * transition animation.
 */
package com.cydaza.rider.hubs.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.AnimRes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cs.CollectWithLifecycle
import cs.ViewModelFactory
import fr.Animations
import oj.DependencyInjector
import ru.BaseActivity
import u5.defaultModifier
import w5.PaymentScaffold

class MeetingPointActivity : BaseActivity() {

    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: MeetingPointViewModel by viewModels { viewModelFactory }

    /**
     * Missing extras become empty strings rather than null, so the view model gets a non-null ID
     * and source even when the intent lacks them.
     */
    private val meetingPointId: String
        get() = intent.getStringExtra(MEETING_POINT_ID_KEY).orEmpty()

    private val meetingPointSource: String
        get() = intent.getStringExtra(MEETING_POINT_SOURCE_KEY).orEmpty()

    @Suppress("DEPRECATION")
    private fun overrideTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
        // From API 34 the closing transition goes through overrideActivityTransition. Older
        // versions use the deprecated overridePendingTransition, which is why deprecation warnings
        // are suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim)
        } else {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    override fun finish() {
        super.finish()
        overrideTransition(Animations.enter, Animations.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT))
        // Injection runs before super.onCreate so that viewModelFactory is set before the lazy
        // viewModels delegate can read it.
        DependencyInjector.from(this).inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            PaymentScaffold {
                val state by viewModel.uiState().collectAsStateWithLifecycle()

                viewModel.events().CollectWithLifecycle { event ->
                    when (event) {
                        MeetingPointEvent.Closed -> finish()
                    }
                }

                MeetingPointScreen(
                    modifier = Modifier.defaultModifier(),
                    uiState = state,
                    onMapReady = { viewModel.submit(meetingPointId, meetingPointSource) },
                    onCloseClicked = viewModel::onCloseClicked
                )

                // Keyed on Unit, the load runs once when this composition is entered and is not
                // restarted on recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadMeetingPoint(meetingPointId, meetingPointSource)
                }
            }
        }
    }

    companion object ExtrasBuilder {

        private const val MEETING_POINT_ID_KEY = "meeting_point_id_key"
        private const val MEETING_POINT_SOURCE_KEY = "meeting_point_source_key"

        fun buildArguments(
            meetingPointId: String,
            sourceValue: String
        ): Bundle =
            bundleOf(
                MEETING_POINT_ID_KEY to meetingPointId,
                MEETING_POINT_SOURCE_KEY to sourceValue
            )
    }
}
