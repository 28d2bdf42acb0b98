package com.telrofen.welcome_sdk.ui.selfie_result

import android.content.Context
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The face-match screen and its presenter: the screen stops at the facade's repository, which nothing
 * builds yet; the presenter posts what the user and the test mode decide.
 */
@RunWith(RobolectricTestRunner::class)
class FaceMatchPresenterTest {

    private val app = RuntimeEnvironment.getApplication()

    private val bus = PublishSubject.create<FaceMatchResult>()

    private var closed = false

    private val view = object : FaceMatchContract.View {
        override val context: Context = app
        override fun closeScreen() {
            closed = true
        }
        override fun setupInitialViewState(viewState: FaceMatchContract.ViewState) {}
        override fun showProgressWithoutAnimation(withoutAnimation: Boolean) {}
        override fun startAnimation(): Completable = Completable.complete()
        override fun showResultAnimationMode(result: FaceMatchResult) {}
        override fun showResultSubmitOnlyMode(result: FaceMatchResult) {}
        override fun showLivenessCheckResult(passed: Boolean) {}
    }

    // The server finds the selfie matches the ID's face (0.9 against the 0.6 threshold)
    private val repository = object : IncodeWelcomeRepository(null, null) {
        override fun processFace(matchType: FaceMatch.MatchType, load: Boolean): Single<ResponseProcessFace> =
            Single.just(ResponseProcessFace(0.9, 0.0, 0.0, false, "", true))
    }

    init {
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
    }

    private fun presenter(testMode: Boolean) = FaceMatchPresenter(
        view, repository, false, true, testMode, bus,
        FaceMatch.Builder().setFaceMatchAnimationEnabled(false).build(),
        uiScheduler = Schedulers.trampoline(), ioScheduler = Schedulers.trampoline()
    )

    @Test
    fun startOpensTheScreenWhichStopsAtTheRepository() {
        FaceMatchActivity.start(app, FaceMatch.Builder().build(), false)
        val intent = shadowOf(app).nextStartedActivity

        assertThrows(LinkageError::class.java) {
            Robolectric.buildActivity(FaceMatchActivity::class.java, intent).setup()
        }
    }

    @Test
    fun cancelPostsTheCancelledResultWithTheIdCategoriesAndClosesTheScreen() {
        val results = bus.test()

        presenter(testMode = false).handleUserCancelled()

        assertEquals(ResultCode.USER_CANCELLED, results.values().single().resultCode)
        assertEquals(FaceMatch.Builder().build().idCategories, results.values().single().idCategories)
        assertTrue(closed)
    }

    @Test
    fun theMatchIsPostedAndTheScreenCloses() {
        val results = bus.test()

        presenter(testMode = false).startProcessing()
        results.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 5000)

        assertEquals(ResultCode.SUCCESS, results.values().single().resultCode)
        assertTrue(results.values().single().isFaceMatched)
        assertEquals(0.9, results.values().single().idConfidence, 0.0)
        assertTrue(closed)
    }

    @Test
    fun inTestModeTheEmulatorResultIsPostedInsteadOfTheMatch() {
        val results = bus.test()

        presenter(testMode = true).startProcessing()
        results.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 5000)

        assertEquals(ResultCode.EMULATOR_DETECTED, results.values().single().resultCode)
        assertEquals(-1.0, results.values().single().idConfidence, 0.0)
    }
}
