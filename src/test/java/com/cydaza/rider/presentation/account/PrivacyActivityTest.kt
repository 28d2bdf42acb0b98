/*
 * Checks the privacy screens under Robolectric. The preferences screen shows three consent
 * switches read from AdConsentRepository and writes a toggled consent back to it. The privacy home
 * starts the preferences screen and, when it resumes after a consent has changed, shows the
 * "updated" whisper. Switch states are read from Compose semantics through SignedInRider.nodes, in
 * tree order.
 */
package com.cydaza.rider.presentation.account

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import br.com.bravono.R
import com.cydaza.rider.presentation.privacy.home.PrivacyActivity
import com.cydaza.rider.presentation.privacy.preferences.PrivacyPreferencesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privacypreferences.AdConsentRepository
import privacypreferences.AdConsentType

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Only nodes that carry a ToggleableState are kept, so the list has one entry per switch, in
     * tree order.
     */
    private fun switches(screen: PrivacyPreferencesActivity): List<ToggleableState> =
        SignedInRider.nodes(screen).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    @Test
    fun aConsentIsToggledSavedAndReadBack() {
        val screen = Robolectric.buildActivity(PrivacyPreferencesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // On a fresh app all three consents start off.
        assertEquals(List(3) { ToggleableState.Off }, switches(screen))

        SignedInRider.click(screen, app.getString(R.string.privacy_consent_personalised_ads))
        shadowOf(Looper.getMainLooper()).idle()
        // A new repository on the same application reads the value, which shows it was persisted
        // and not just held by the screen.
        assertEquals(true, AdConsentRepository(app).consents()[AdConsentType.PERSONALISED_ADS])

        val again = Robolectric.buildActivity(PrivacyPreferencesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the personalised-ads consent was switched on, and it is the first switch in the
        // list.
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off, ToggleableState.Off), switches(again))
    }

    @Test
    fun theHomeOpensThePreferencesAndTellsWhenTheyChanged() {
        val controller = Robolectric.buildActivity(PrivacyActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val home = controller.get()
        SignedInRider.click(home, app.getString(R.string.privacy_preferences_title))
        // Robolectric only records the started intent. The preferences screen is not actually run
        // here.
        assertEquals(PrivacyPreferencesActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Stopping the home, saving a consent directly and then restarting the home reproduces a
        // return from the preferences screen after a change.
        controller.pause().stop()
        AdConsentRepository(app).save(AdConsentType.PARTNER_OFFERS, true)
        controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The whisper is expected only because a consent changed while the home was stopped.
        assertTrue(SignedInRider.texts(home).contains(app.getString(R.string.privacy_preferences_updated_whisper)))
    }
}
