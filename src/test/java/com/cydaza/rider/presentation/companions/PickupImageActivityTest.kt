/*
 * Robolectric tests that open the pickup photo screen with extras from buildArguments, an image
 * address and a stop name, and check the texts it shows and that its button closes it. Only texts
 * are read; the image itself is not inspected.
 */
package com.cydaza.rider.presentation.companions

import android.content.Intent
import br.com.bravono.R
import com.cydaza.rider.presentation.pickup.PickupImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pickup photo screen, opened with the stop's name and photo as its contract names them. */
@RunWith(RobolectricTestRunner::class)
class PickupImageActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        Companions.signIn()
    }

    @After
    fun signOut() = Companions.signOut()

    private fun open(imageUrl: String, stopName: String) = Robolectric.buildActivity(
        PickupImageActivity::class.java,
        Intent(app, PickupImageActivity::class.java).putExtras(PickupImageActivity.buildArguments(imageUrl, stopName))
    ).setup().get()

    @Test
    fun theStopAndItsPhotoShowAndTheButtonClosesTheScreen() {
        val activity = open("http://127.0.0.1/pickup/stop1.jpg", "Gate B")
        val texts = Companions.texts(activity) { "Gate B" in it }
        // A list, so the order stop name, subtitle, button is checked too.
        assertEquals(listOf("Gate B", app.getString(R.string.pickup_image_subtitle), app.getString(R.string.pickup_image_button)), texts)
        assertFalse(activity.isFinishing)

        Companions.click(activity, app.getString(R.string.pickup_image_button))
        // Checked straight after the click, so closing is expected to take effect without further
        // waiting.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAPhotoTheScreenSaysItIsUnavailable() {
        // An empty image address must show the unavailable text, read once the stop name is on
        // screen.
        val activity = open("", "Gate B")
        assertTrue(app.getString(R.string.pickup_image_unavailable) in Companions.texts(activity) { "Gate B" in it })
    }
}
