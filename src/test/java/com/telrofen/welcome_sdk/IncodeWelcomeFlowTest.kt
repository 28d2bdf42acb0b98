/*
 * Starts onboarding flows built from FlowConfig and follows which screen each module launches,
 * through the application's started-activity queue. Modules run one at a time: only the first
 * module's screen starts, and the next waits until that screen is destroyed. A listener records
 * cancellation and error callbacks, so the tests can see whether the flow ended and why.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.modules.Approval
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.approve.ApproveActivity
import com.telrofen.welcome_sdk.ui.ekyb.EKYBActivity
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistActivity
import com.telrofen.welcome_sdk.ui.tutorial.IDTypeChooserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class IncodeWelcomeFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Callbacks the flow reports, in order. An empty list means the flow neither failed nor was
     * cancelled.
     */
    private val told = mutableListOf<String>()
    private val listener = object : IncodeWelcome.OnboardingListener() {
        override fun onError(error: Throwable) {
            told += "error"
        }

        override fun onUserCancelled() {
            told += "cancelled"
        }
    }

    private fun startFlowAtItsFirstScreen(): ActivityController<GlobalWatchlistActivity> {
        val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
        welcome.startFlow(app, FlowConfig.Builder().addGlobalWatchlist().addEKYB(EKYB.Builder().build()).build(), listener)
        val first = shadowOf(app).nextStartedActivity
        assertEquals(GlobalWatchlistActivity::class.java.name, first.component!!.className)
        // Only the watchlist screen is started; the EKYB module waits, so the queue holds nothing
        // more.
        assertNull(shadowOf(app).nextStartedActivity)
        return Robolectric.buildActivity(GlobalWatchlistActivity::class.java, first).setup()
    }

    @Test
    fun theNextModuleStartsWhenTheScreenBeforeItCloses() {
        val screen = startFlowAtItsFirstScreen()

        // The activity is finished and then destroyed, ending its lifecycle, before the next
        // module's screen is expected.
        screen.get().finish()
        screen.destroy()

        assertEquals(EKYBActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(emptyList<String>(), told)
    }

    @Test
    fun anApprovalModuleStartsTheApproveScreen() {
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
            .startFlow(app, FlowConfig.Builder().addApproval(Approval()).build(), listener)

        // An approval-only flow goes straight to its approve screen.
        assertEquals(ApproveActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCancelledIdTypeChooserEndsTheFlow() {
        val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
        welcome.startFlow(app, FlowConfig.Builder().addID(IdScan.Builder().build()).addGlobalWatchlist().build(), listener)
        // An ID scan module opens the ID type chooser first.
        assertEquals(IDTypeChooserActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // as the chooser's presenter posts its cancel
        welcome.frontIdScanBus.onNext(IdScanResult(null, null, -2))

        // A result code of -2 on the front ID scan bus is treated as a cancel, so the listener
        // hears cancelled and no error.
        assertEquals(listOf("cancelled"), told)
    }

    @Test
    fun aCancelledModuleEndsTheFlow() {
        val screen = startFlowAtItsFirstScreen()

        // A back press on the first screen cancels the whole flow. The listener hears cancelled
        // once, and no later module starts.
        screen.get().onBackPressed()
        screen.destroy()

        assertEquals(listOf("cancelled"), told)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
