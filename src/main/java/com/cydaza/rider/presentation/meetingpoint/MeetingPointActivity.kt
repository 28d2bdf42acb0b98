/*
 * Hosts the meeting point screen in Compose. Callers build extras with createArguments, which the
 * intentExtra delegates read back as id and source. The activity renders MeetingPointScreen from
 * the view model's state, starts one load, retries through refreshMeetingPoint and closes on the
 * Close event.
 */
package com.cydaza.rider.presentation.meetingpoint

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import co.EventfulContent
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.utils.overrideTransition
import base.BaseActivity2
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import l5.AppTheme
import viewmodel.AppViewModelFactory

class MeetingPointActivity : BaseActivity2() {

    companion object {
        private const val MEETING_POINT_ID_EXTRA = "meeting_point_id_key"
        private const val MEETING_POINT_SOURCE_EXTRA = "meeting_point_source_key"

        /**
         * The bundle has to be put into the launching intent's extras, since the delegates below
         * read from intent.
         */
        fun createArguments(
            meetingPointId: String,
            sourceValue: String
        ) = bundleOf(
            MEETING_POINT_ID_EXTRA to meetingPointId,
            MEETING_POINT_SOURCE_EXTRA to sourceValue
        )
    }

    @Inject
    internal lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     */
    private val viewModel by viewModels<MeetingPointViewModel> { viewModelFactory }

    private val meetingPointId: String by intentExtra(MEETING_POINT_ID_EXTRA)

    private val source: String by intentExtra(MEETING_POINT_SOURCE_EXTRA)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContent so the factory is set when the content first
        // reads viewModel.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(darkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.screenState().collectAsStateWithLifecycle()

                EventfulContent(
                    eventEmitter = viewModel.events(),
                    onEvent = { event ->
                        when (event) {
                            MeetingPointEvent.Close -> finish()
                        }
                    }
                )

                MeetingPointScreen(
                    state = state,
                    onRetryClicked = { viewModel.refreshMeetingPoint(meetingPointId, source) },
                    onCloseClicked = viewModel::onCloseClicked
                )

                // Keyed on Unit, so the first load starts when this content enters composition and
                // does not repeat on recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadMeetingPoint(meetingPointId, source)
                }
            }
        }
    }

    /**
     * Every finish, including the one the Close event triggers, applies the no_animation and
     * pop_slide_out_vertical transition.
     */
    override fun finish() {
        super.finish()
        overrideTransition(R.anim.no_animation, R.anim.pop_slide_out_vertical)
    }
}

/**
 * Reads the intent extra [key] on every access; a missing string extra reads as an empty string.
 */
private inline fun <reified T> Activity.intentExtra(key: String): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            when (T::class) {
                // A missing Boolean extra reads as false.
                Boolean::class -> intent?.getBooleanExtra(key, false) as T
                String::class -> (intent?.getStringExtra(key) ?: "") as T
                else -> throw IllegalStateException("Argument type no defined yet")
            }
    }
