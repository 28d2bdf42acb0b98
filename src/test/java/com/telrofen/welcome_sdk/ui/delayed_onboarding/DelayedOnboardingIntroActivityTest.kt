/*
 * Opens the delayed onboarding intro screen twice: close is tapped on one, continue on the other,
 * and values are counted on the facade's intro bus. Close finishes the screen without posting.
 * Continue posts exactly one value and finishes.
 */
package com.telrofen.welcome_sdk.ui.delayed_onboarding

import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelayedOnboardingIntroActivityTest {

    private val welcome = IncodeWelcome.Builder(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/", "key").build()

    @Test
    fun continueTellsTheBusAndClosesWhileCloseOnlyCloses() {
        // Subscribed before either screen exists, so one observer sees both clicks. The count
        // stays 0 after close and becomes 1 after continue, so the single value comes from
        // continue.
        val posted = welcome.delayedOnboardingIntroScreenBus.test()

        val closed = Robolectric.buildActivity(DelayedOnboardingIntroActivity::class.java).setup().get()
        closed.findViewById<View>(R.id.btnClose)!!.performClick()
        assertTrue(closed.isFinishing)
        assertEquals(0, posted.valueCount())

        val confirmed = Robolectric.buildActivity(DelayedOnboardingIntroActivity::class.java).setup().get()
        confirmed.findViewById<View>(R.id.btnContinue)!!.performClick()
        assertTrue(confirmed.isFinishing)
        assertEquals(1, posted.valueCount())
    }
}
