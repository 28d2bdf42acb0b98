/*
 * Checks that BaseModulePresenter posts a result on the subject it is given and then closes its
 * view's screen. The view is an anonymous BaseView that counts closeScreen calls, and the
 * presenter is an empty subclass. A name result and an ID scan result each reach their own subject
 * as the same object, and each publish closes the screen once.
 */
package com.telrofen.welcome_sdk.ui

import android.content.Context
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseModulePresenterTest {

    /**
     * The view increments this on each closeScreen call, so two publishes should leave it at 2.
     */
    private var closed = 0
    private val view = object : BaseView {
        override val context: Context = RuntimeEnvironment.getApplication()
        override fun closeScreen() {
            closed++
        }
    }
    private val presenter = object : BaseModulePresenter(view) {}.apply {
        // The presenter gets an IncodeWelcome built against a local address through iwTestInstance
        // before any publish call.
        iwTestInstance = IncodeWelcome.Builder(RuntimeEnvironment.getApplication(), "http://127.0.0.1/", "key").build()
    }

    @Test
    fun flowResultsArePostedOnTheirBusAndCloseTheScreen() {
        val nameBus = PublishSubject.create<NameResult>()
        val names = nameBus.test()
        val result = NameResult(ResultCode.SUCCESS, "Ana")
        presenter.publishResult(nameBus, result)

        val scans = PublishSubject.create<IdScanResult>()
        val scanResults = scans.test()
        val skipped = IdScanResult(null, null, -2)
        // The null and -2 arguments are passed as given, and the assertion only checks that this
        // same object arrives.
        presenter.publishIdScanResult(scans, skipped)

        assertSame(result, names.values().single())
        assertSame(skipped, scanResults.values().single())
        // Each of the two publishes closed the screen exactly once.
        assertEquals(2, closed)
    }
}
