/*
 * Backs the privacy home. load reads the ad consents once and publishes every row. refresh reads
 * them again and emits Updated when they differ from that snapshot. Row clicks start the
 * preferences screen or a viewer for the policy URL, and emit Error when nothing can handle the
 * intent. State reaches the view through a StateFlow and one-off events through a SharedFlow. load
 * must run before refresh does anything.
 */
package z10

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.privacy.preferences.PrivacyPreferencesActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import privacypreferences.AdConsentRepository
import privacypreferences.AdConsentType

/**
 * The privacy home: its rows open the privacy preferences or the privacy policy; coming back after
 * the preferences changed tells so.
 */
class PrivacyViewModel(
    private val activity: AppCompatActivity,
    private val consents: AdConsentRepository,
    private val policyUrl: String
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(PrivacyUiState())
    val uiState: StateFlow<PrivacyUiState> = mutableUiState

    /**
     * With a subscriber, tryEmit succeeds without suspending while up to three events wait; a full
     * buffer makes it return false. With no subscriber, the event is dropped.
     */
    private val mutableEvents = MutableSharedFlow<PrivacyEvent>(extraBufferCapacity = 3)
    val events: SharedFlow<PrivacyEvent> = mutableEvents

    /**
     * Null until load runs; it is the baseline that refresh compares against.
     */
    private var shownConsents: Map<AdConsentType, Boolean>? = null

    fun load() {
        shownConsents = consents.consents()
        mutableUiState.value = PrivacyUiState(rows = PrivacyRow.entries)
    }

    /** Reads the consents again; a change since they were last read is told. */
    fun refresh() {
        // Before load there is no baseline, so refresh reads nothing and emits nothing.
        val before = shownConsents ?: return
        val after = consents.consents()
        shownConsents = after
        // Map equality compares entries, so an unchanged consent map emits nothing. For example,
        // one type flipping from false to true emits Updated once, and the new map becomes the
        // baseline for the next refresh.
        if (before != after) mutableEvents.tryEmit(PrivacyEvent.Updated)
    }

    fun onRowClicked(row: PrivacyRow) {
        val intent = when (row) {
            PrivacyRow.PREFERENCES -> Intent(activity, PrivacyPreferencesActivity::class.java)
            // Uri.parse does no validation, so whether any app can open the policy is only known
            // when the intent is started.
            PrivacyRow.POLICY -> Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl))
        }
        try {
            activity.startActivity(intent)
        } catch (error: android.content.ActivityNotFoundException) {
            // Only a missing handler is caught; it becomes an Error event for the view instead of
            // a crash.
            mutableEvents.tryEmit(PrivacyEvent.Error)
        }
    }

    fun onBackClicked() {
        // Finishing the held activity closes the privacy home.
        activity.finish()
    }
}
