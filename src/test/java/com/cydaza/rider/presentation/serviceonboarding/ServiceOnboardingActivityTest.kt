/*
 * Launches the service onboarding screen for a given service type, with HOME as the source, and
 * walks its Compose pages through ComposeScreen. Each test reads back what the screen recorded
 * through an OnboardingRepository built on the same application: the last page reached, where
 * acceptance came from, and whether the pages were shown. The activity's result code and finishing
 * state tell the caller whether the rider accepted.
 */
package com.cydaza.rider.presentation.serviceonboarding

import android.app.Activity
import android.content.Intent
import com.cydaza.rider.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import service.ServiceType
import ty.OnboardingRepository
import ty.OnboardingSource

/** The onboarding pages of the service the screen is opened for. */
@RunWith(RobolectricTestRunner::class)
class ServiceOnboardingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on the same application context the activity runs in, so its reads see what the screen
     * recorded.
     */
    private val repository = OnboardingRepository(app)

    private fun open(serviceType: String): Pair<ServiceOnboardingActivity, ComposeScreen> {
        val intent = Intent(app, ServiceOnboardingActivity::class.java)
            .putExtras(ServiceOnboardingActivity.newArguments(ServiceType(serviceType), OnboardingSource.HOME))
        val activity = Robolectric.buildActivity(ServiceOnboardingActivity::class.java, intent).setup().get()
        val screen = ComposeScreen(activity)
        ShadowLooper.idleMainLooper()
        return activity to screen
    }

    @Test
    fun theScooterPagesAreAcceptedAtTheEnd() {
        // Scooter has three pages, so two Next taps go from page 1 to page 3, the last one.
        val (activity, screen) = open("scooter")
        assertTrue(screen.texts().containsAll(listOf("1 of 3", "Find a vehicle near you")))
        screen.click("Next")
        screen.click("Next")
        assertTrue(screen.texts().containsAll(listOf("3 of 3", "Park and end your ride")))
        // Reaching the last page is recorded as page_3 before anything is accepted.
        assertEquals("page_3", repository.annotation(ServiceType("scooter")))

        screen.click("Accept and start")

        // Acceptance is stored together with the source given in open(): HOME, read back as
        // "home".
        assertEquals("home", repository.acceptedFrom(ServiceType("scooter")))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun notNowLeavesAServiceWithoutPagesOfItsOwnUnaccepted() {
        // Taxi has a single generic page, so its counter reads 1 of 1 and the accept button is
        // already on it.
        val (activity, screen) = open("taxi")
        assertTrue(screen.texts().containsAll(listOf("1 of 1", "A new way to move", "Accept and start")))
        // Declining still marks the pages as shown, but it stores no acceptance and ends with
        // RESULT_CANCELED.
        screen.click("Not now")

        assertTrue(repository.wasShown(ServiceType("taxi")))
        assertNull(repository.acceptedFrom(ServiceType("taxi")))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aScreenWithoutItsServiceTypeIsRefused() {
        // Without any extras there is no service type, and setting the activity up fails with
        // IllegalArgumentException.
        Robolectric.buildActivity(ServiceOnboardingActivity::class.java).setup()
    }
}
