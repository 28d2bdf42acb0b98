/*
 * Tests the AES signing screen and its AESViewModel under Robolectric. The start and
 * screen-creation tests expect specific exceptions, then check how far each path got: no activity
 * started, or the document list view already present. The view model tests drive its three
 * checkboxes. They also feed startNetworkCall ready-made flows of NetworkCallState, so the
 * fetched-list path and the failed-signing path run without a server, and they wait on the main
 * looper for each outcome.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.os.Looper
import android.view.View
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.Document
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The AES signing screen. Its start puts the upload/download flags under hidden extra keys, and the
 * screen reads them back the same way once its layout is set: both stop there. Its view model's calls
 * read the session token first (OnboardingLocalDataSource: its preferences are LocalDataSource's, whose
 * hidden static table stops first, and its key is hidden), and the signing request's JSON names are hidden: those stop there too.
 */
@RunWith(RobolectricTestRunner::class)
class AESActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * startFlow in the first test is called on this facade, which is built fresh for each test
     * instance.
     */
    private val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()

    @Test
    fun theFlowsStartStopsAtTheHiddenExtraKey() {
        val aes = AES.Builder().setDownloadDocument(true).build()
        // assertThrows returns the thrown exception, so its message can be checked as well as its
        // type.
        val error = assertThrows(UnsupportedOperationException::class.java) {
            welcome.startFlow(app, FlowConfig.Builder().addAES(aes).build(), object : IncodeWelcome.OnboardingListener() {
                override fun onError(error: Throwable) {}
                override fun onUserCancelled() {}
            })
        }
        // The message prefix ties the failure to one place, so an unrelated
        // UnsupportedOperationException would fail this check.
        assertTrue(error.message!!.startsWith("hidden-string runtime absent"))
        // With no started activity, the start failed before any intent was sent.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theScreenSetsItsLayoutThenStopsAtTheHiddenUploadKey() {
        // buildActivity only constructs the activity, and create then runs onCreate, where the
        // failure is expected.
        val controller = Robolectric.buildActivity(AESActivity::class.java)
        val error = assertThrows(ArrayIndexOutOfBoundsException::class.java) { controller.create() }
        // The top stack frame must be decodeString, which ties the out-of-bounds index to that
        // method and not to some other line in onCreate.
        assertEquals("decodeString", error.stackTrace.first().methodName)
        // The list view is already findable, so setContentView ran before the failing read.
        assertNotNull(controller.get().findViewById<View>(R.id.rvDocuments))
    }

    @Test
    fun theCallsStopAtTheSessionTokenAndTheSigningRequestsHiddenNames() {
        val viewModel = AESViewModel()
        // Each call is a suspend function returned by the view model, and runBlocking runs it to
        // the end so that its exception reaches assertThrows.
        assertThrows(NullPointerException::class.java) { runBlocking { viewModel.getUnsignedDocuments().invoke() } }
        val error = assertThrows(UnsupportedOperationException::class.java) {
            runBlocking { viewModel.signDocument("contract-1").invoke() }
        }
        assertTrue(error.message!!.startsWith("hidden-string runtime absent"))
    }

    /**
     * The continue button needs all three boxes checked: two leave it off, the third turns it on,
     * and unchecking terms turns it off again.
     */
    @Test
    fun signingNeedsAllThreeBoxes() {
        val viewModel = AESViewModel()
        viewModel.onTermsAndConditionsIsChecked(true)
        viewModel.onSignGenerateCertificateIsChecked(true)
        assertFalse(viewModel.uiState.value.isContinueButtonEnabled)
        viewModel.onSignLegalBindingIsChecked(true)
        assertTrue(viewModel.uiState.value.isContinueButtonEnabled)
        viewModel.onTermsAndConditionsIsChecked(false)
        assertFalse(viewModel.uiState.value.isContinueButtonEnabled)
    }

    @Test
    fun fetchedDocumentsAreListedAndAFailedSigningPostsTheError() {
        val viewModel = AESViewModel()
        val results = mutableListOf<AESResult>()
        // onViewCreated takes the two flags and a callback, and here every AESResult it posts is
        // appended to results.
        viewModel.onViewCreated(uploadDocument = true, downloadDocument = false) { results += it }

        // Each call is preceded by the state it belongs to, fetching here and signing below. The
        // test then checks which state the result moves the screen to.
        viewModel.updateScreenState(AESScreenState.FetchingUnsignedDocuments)
        // A one-element flow of Success with a single document, which the view model lists as a
        // PDF entry that keeps ref-1.
        viewModel.startNetworkCall({ flowOf(NetworkCallState.Success(ResponseDocuments(listOf(Document("ref-1", "https://docs/1.pdf"))))) })
        // The outcome is applied from a background call and the main looper, so the test runs both
        // until the state reads UnsignedDocumentsFetched.
        awaitMain { viewModel.uiState.value.aesScreenState == AESScreenState.UnsignedDocumentsFetched }
        assertEquals("ref-1", viewModel.uiState.value.pdfDocuments.single().document.documentRef)

        viewModel.updateScreenState(AESScreenState.SigningDocument)
        // An Error state during signing ends as SigningFailed and posts one ERROR result with
        // signed set to false.
        viewModel.startNetworkCall({ flowOf(NetworkCallState.Error(IOException("server failed"))) })
        awaitMain { results.isNotEmpty() }
        assertEquals(AESScreenState.SigningFailed, viewModel.uiState.value.aesScreenState)
        assertEquals(ResultCode.ERROR, results.single().resultCode)
        assertFalse(results.single().signed)
    }

    // Runs the main looper, its clock on (the view model's result delay waits on it), until the view model's
    // background call has handed [done] its result.
    private fun awaitMain(done: () -> Boolean) {
        // A 10 second wall-clock limit keeps a stuck call from hanging the test, and the final
        // assert then fails instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idleFor advances the looper's clock by 20 ms and runs whatever falls due, so delayed
            // posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep gives the background call time to finish and post its result.
            Thread.sleep(20)
        }
        // The condition is checked once more, so a timeout ends in an assertion failure rather
        // than a silent pass.
        assertTrue(done())
    }
}
