package com.telrofen.welcome_sdk.ui.ekyc

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.modules.EKYC
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The e-KYC screen's start puts which fields to verify under hidden extra keys: it stops there.
 */
@RunWith(RobolectricTestRunner::class)
class EKYCActivityTest {

    @Test
    fun startStopsAtItsHiddenExtraKeys() {
        val app = RuntimeEnvironment.getApplication()
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()

        assertThrows(Throwable::class.java) {
            EKYCActivity.start(app, EKYC.Builder().setVerifyName(true).setVerifyTaxId(true).build())
        }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
