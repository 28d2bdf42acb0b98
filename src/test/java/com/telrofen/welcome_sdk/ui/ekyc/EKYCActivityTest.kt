package com.telrofen.welcome_sdk.ui.ekyc

import com.telrofen.welcome_sdk.FlowConfig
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
 * The facade's flow starts the e-KYC screen, whose start puts which fields to verify under hidden extra
 * keys: it stops there.
 */
@RunWith(RobolectricTestRunner::class)
class EKYCActivityTest {

    @Test
    fun theFlowsStartStopsAtItsHiddenExtraKeys() {
        val app = RuntimeEnvironment.getApplication()
        val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
        val ekyc = EKYC.Builder().setVerifyName(true).setVerifyTaxId(true).build()

        assertThrows(Throwable::class.java) {
            welcome.startFlow(app, FlowConfig.Builder().addEKYC(ekyc).build(), object : IncodeWelcome.OnboardingListener() {
                override fun onError(error: Throwable) {}
                override fun onUserCancelled() {}
            })
        }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
