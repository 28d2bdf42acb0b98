/*
 * Checks AcceptVideoSelfieActivity's two exits. A click on the accept button finishes the screen
 * and posts SUCCESS, and a back press finishes it and posts USER_CANCELLED, both on the facade's
 * acceptVideoSelfieBus. The observer subscribes before either activity is created, so it catches
 * both results.
 */
package com.telrofen.welcome_sdk.ui.accept_video_selfie

import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.results.ResultCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AcceptVideoSelfieActivityTest {

    private val welcome = IncodeWelcome.Builder(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/", "key").build()

    @Test
    fun acceptPostsSuccessAndBackPostsUserCancelled() {
        val results = welcome.acceptVideoSelfieBus.test()

        val accepted = Robolectric.buildActivity(AcceptVideoSelfieActivity::class.java).setup().get()
        accepted.findViewById<View>(R.id.btnAccept)!!.performClick()
        assertTrue(accepted.isFinishing)

        val left = Robolectric.buildActivity(AcceptVideoSelfieActivity::class.java).setup().get()
        left.onBackPressed()
        assertTrue(left.isFinishing)

        // One subscriber collects the results of both activities, so the list order is the order
        // of the two actions.
        assertEquals(listOf(ResultCode.SUCCESS, ResultCode.USER_CANCELLED), results.values().map { it.resultCode })
    }
}
