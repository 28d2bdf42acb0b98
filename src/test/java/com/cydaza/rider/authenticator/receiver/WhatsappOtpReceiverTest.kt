/*
 * Follows the WhatsApp one-tap sign-in from broadcast to result. A broadcast carrying a code opens
 * the receiver activity, which checks the code with RiderServer. It then either signs the rider in
 * and moves on to the splash screen, or toasts an error and returns to the authenticator with
 * FLAG_ACTIVITY_CLEAR_TOP. Each test starts the server with rider 7 and one valid code, 482913,
 * and routes RxJava's io scheduler to trampoline.
 */
package com.cydaza.rider.authenticator.receiver

import android.content.Intent
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity
import com.cydaza.rider.presentation.splash.SplashActivity
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import otp.ProcessWhatsappOTPIntent
import stubs.rider.RiderServer
import stubs.rider.Store

/** The one-tap sign-in: WhatsApp's code broadcast, the receiver screen, the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WhatsappOtpReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    private lateinit var store: Store

    @Before
    fun aRiderWithACode() {
        store = RiderServer.start().store()
        // Trampoline runs work meant for Schedulers.io() on the calling thread, so the sign-in
        // finishes within the looper idles. RxJavaPlugins.reset in stopServer keeps this setting
        // from reaching other tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        store.put("users", "7", JsonObject().apply { addProperty("id", "7"); addProperty("email", "ana@example.com") })
        // Only 482913 is stored, so the refused-code test's 111111 matches nothing.
        store.put("whatsapp_codes", "482913", JsonObject().apply { addProperty("user_id", "7") })
    }

    @After
    fun stopServer() {
        RxJavaPlugins.reset()
        RiderServer.stopRunning()
    }

    /** WhatsApp's broadcast with the code; returns the receiver screen it opens. */
    private fun broadcast(code: String): WhatsappOneTapReceiverActivity {
        // setPackage confines the broadcast to this app's receivers, and the code travels in the
        // "code" extra.
        app.sendBroadcast(Intent(ProcessWhatsappOTPIntent.ACTION_OTP_RETRIEVED).setPackage(app.packageName).putExtra("code", code))
        ShadowLooper.idleMainLooper()
        // The receiver activity is started from the application, so its intent is read from the
        // application's shadow. That intent then builds the activity, so the activity gets the
        // intent's extras.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WhatsappOneTapReceiverActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(WhatsappOneTapReceiverActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun theCodeSignsTheRiderInAndTheLaunchGoesOn() {
        val activity = broadcast("482913")

        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals("7", app.appComponent.sessionProvider().session()!!.user().id)
    }

    @Test
    fun aRefusedCodeShowsItsErrorAndLeadsBackToTheAuthenticator() {
        val activity = broadcast("111111")

        assertEquals(app.getString(R.string.whatsapp_one_tap_wrong_code), ShadowToast.getTextOfLatestToast())
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticatorActivity::class.java.name, back.component!!.className)
        // Bitwise check that FLAG_ACTIVITY_CLEAR_TOP is among the intent's flags, whatever other
        // flags are set.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertNull(app.appComponent.sessionProvider().session())
    }
}
