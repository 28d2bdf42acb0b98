/*
 * Checks that UserConsentPresenter posts an ERROR result on the facade's userConsentBus when
 * addUserConsent answers ResponseSuccess(false). The io scheduler is swapped for the trampoline so
 * the repository call runs in line, and the main looper is idled so anything delivered there
 * arrives before the check. The plugins are reset before the assertion, so a failing assertion
 * still leaves the default schedulers behind.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UserConsentPresenterTest {

    @Test
    fun aConsentTheServerDoesNotAcceptIsPostedAsAnError() {
        val app = RuntimeEnvironment.getApplication()
        // The result bus is read from IncodeWelcome.getInstance(), so the facade is built first.
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val view = object : UserConsentContract.View {
            override val context = app
            override fun closeScreen() {}
            override fun showCancelDialog() {}
        }
        val repo = object : IncodeWelcomeRepository(null, null) {
            // Every consent sent through this repository gets ResponseSuccess(false), whatever the
            // phrase or flags.
            override fun addUserConsent(phrase: String, huellaGrabada: String, addressHuellaRetornada: Boolean) =
                Observable.just(ResponseSuccess(false))
        }
        val results = IncodeWelcome.getInstance().userConsentBus.test()

        UserConsentPresenter(repo, view).submitUserConsent("Terms", "I agree", true)
        ShadowLooper.idleMainLooper()
        RxJavaPlugins.reset()

        assertEquals(ResultCode.ERROR, results.values().single().resultCode)
    }
}
