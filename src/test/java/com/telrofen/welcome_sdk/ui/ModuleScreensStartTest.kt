/*
 * Calls each module screen's static start under Robolectric and checks where it fails. An
 * IncodeWelcome facade is built in the initializer before every test. The intro, user consent and
 * biometric consent starts each throw and leave no started activity on the application's shadow.
 * NameActivity's start does queue its intent, and building the activity from that intent is what
 * throws.
 */
package com.telrofen.welcome_sdk.ui

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import com.telrofen.welcome_sdk.modules.IntroChecks
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.ui.bio_consent.BiometricConsentActivity
import com.telrofen.welcome_sdk.ui.intro.IntroActivity
import com.telrofen.welcome_sdk.ui.name.NameActivity
import com.telrofen.welcome_sdk.ui.user_consent.UserConsentActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Where the module screens' starts stop: the intro's and the consents' extras are put under hidden
 * keys; the screens whose presenter takes the repository stop at injection, as the facade's repository
 * component is built by nothing yet.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleScreensStartTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        // JUnit makes a new instance per test method, so this build runs before every test.
        IncodeWelcome.Builder(app, "http://localhost/", "key").build()
    }

    @Test
    fun introStartStopsAtItsHiddenExtraKey() {
        // Any Throwable satisfies the assertion, so these tests fix only that the start fails, not
        // how it fails.
        assertThrows(Throwable::class.java) {
            IntroActivity.start(app, arrayListOf(IntroChecks(R.string.onboard_sdk_user_consent_checkbox)))
        }
        // With no started activity, the start must have thrown before it reached startActivity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun userConsentStartStopsAtItsHiddenExtraKeys() {
        assertThrows(Throwable::class.java) {
            UserConsentActivity.start(app, UserConsent("Terms", "Read them"))
        }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun biometricConsentStartStopsAtItsHiddenExtraKeys() {
        assertThrows(Throwable::class.java) {
            BiometricConsentActivity.start(app, ResponseConsent("c1", "Biometrics", "We keep your face", "GDPR", "BIOMETRIC"))
        }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun nameScreenStopsAtItsInjection() {
        NameActivity.start(app)
        // Unlike the other three, this start reaches startActivity, so its intent is captured here
        // and replayed into buildActivity.
        val intent = shadowOf(app).nextStartedActivity
        assertThrows(Throwable::class.java) {
            // setup drives the activity through its lifecycle, and the throw comes from within
            // those steps.
            Robolectric.buildActivity(NameActivity::class.java, intent).setup()
        }
    }
}
