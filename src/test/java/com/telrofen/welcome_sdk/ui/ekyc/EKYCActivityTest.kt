/*
 * Two e-KYC checks. Starting the screen through the facade's flow throws before any intent is
 * started. EKYCPresenter, given a repository whose checks fail with an IOException, posts an ERROR
 * result on the facade's e-KYC bus and tells its view the check failed. The presenter test runs IO
 * work on the trampoline scheduler and drains the main looper, so the whole chain ends before the
 * asserts.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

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
        // No intent is left on the application shadow, so the throw came before any activity was
        // started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aFailedCheckIsPostedAsAnErrorAndShownAsFailed() {
        val app = RuntimeEnvironment.getApplication()
        // The result isn't stored; getInstance() below returns the facade this call built.
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
        // IO work runs on the calling thread, so the failure is handled during processEkycForm
        // itself.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Stays null until showResult is called; false means the view was told the check failed,
        // and null would mean it was never told.
        var shown: Boolean? = null
        val view = object : EKYCContract.View {
            override val context = app
            override fun closeScreen() {}
            override fun showLoading() {}
            override fun showResult(success: Boolean) { shown = success }
            override fun showNoNetworkMessage(retry: () -> Unit) {}
        }
        // Only the checks call and event logging are overridden: the checks fail at once with an
        // IOException and interview events are dropped.
        val repo = object : IncodeWelcomeRepository(null, null) {
            override fun processEKYCChecks(ekycForm: EKYCForm): Observable<ResponseEKYC> = Observable.error(IOException())
            override fun onInterviewEvent(interviewEvent: com.telrofen.welcome_sdk.analytics.data.InterviewEvent) {}
        }
        // Subscribed before the presenter runs, so the posted result is recorded.
        val results = IncodeWelcome.getInstance().ekycBus.test()

        // Only the first form field is filled; the others are null because the failing repository
        // never reads them.
        EKYCPresenter(view, repo).processEkycForm(EKYCForm("Ana", null, null, null, null, null, null, null, null, null, null, null, null))
        // Runs the tasks queued on the main looper, so a result delivered on the main thread
        // arrives before the asserts.
        ShadowLooper.idleMainLooper()
        // Reset before the asserts, so the trampoline handler doesn't carry into later tests when
        // an assert fails.
        RxJavaPlugins.reset()

        assertEquals(ResultCode.ERROR, results.values().single().resultCode)
        assertEquals(false, shown)
    }
}
