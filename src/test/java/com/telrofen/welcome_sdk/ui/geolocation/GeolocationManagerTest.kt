/*
 * Exercises GeolocationManager.getUserLocation against Robolectric's location and looper shadows,
 * watching results on the facade's onDeviceGeolocationResultBus and logged throwables through a
 * planted Timber tree. setUp builds the IncodeWelcome instance whose bus the tests read, and
 * replaces the Rx io scheduler with the trampoline, so work subscribed on io runs in line inside
 * getUserLocation. Main-looper work runs only when a test idles the looper. tearDown uproots the
 * tree and resets the Rx plugins, so later tests get the default schedulers and no stray log
 * capture.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class GeolocationManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds every throwable passed to Timber while the tree is planted; log calls without a
     * throwable add nothing.
     */
    private val errors = mutableListOf<Throwable>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            t?.let { errors.add(it) }
        }
    }

    @Before
    fun setUp() {
        // The result bus is read from IncodeWelcome.getInstance(), so the instance must exist
        // before any test subscribes.
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        RxJavaPlugins.reset()
    }

    /**
     * Gives Robolectric's LocationManager an enabled GPS provider whose last known location is the
     * argument (null means none), then returns a fetcher built on that same application.
     */
    private fun vendorServiceWithLocation(location: Location?): LocationFetcher {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        return HuaweiLocationFetcherImpl(app)
    }

    @Test
    fun withoutALocationServiceTheLocationIsUnavailable() {
        val results = IncodeWelcome.getInstance().onDeviceGeolocationResultBus.test()

        // A null fetcher stands for no location service. Exactly one UNAVAILABLE result is
        // expected without idling the main looper, so it is posted in line.
        GeolocationManager(app, null).getUserLocation()

        assertEquals(OnDeviceGeolocationResult.FetchingState.UNAVAILABLE, results.values().single().fetchingState)
    }

    @Test
    fun aFoundLocationIsGeocodedThenStopsAtTheHiddenConnectivityServiceName() {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.43
            longitude = -99.13
            time = System.currentTimeMillis()
        }
        val results = IncodeWelcome.getInstance().onDeviceGeolocationResultBus.test()

        GeolocationManager(app, vendorServiceWithLocation(location)).getUserLocation()
        // Runs the main-looper work that getUserLocation queued for the found location before the
        // bus and the captured errors are checked.
        shadowOf(Looper.getMainLooper()).idle()

        results.assertNoValues()
        val stop = errors.single()
        assertTrue(stop.toString(), stop.stackTrace.any { it.methodName == "isNetworkAvailable" })
    }

    @Test
    fun withoutALastLocationTheWaitStopsAtItsHiddenLogMessage() {
        GeolocationManager(app, vendorServiceWithLocation(null)).getUserLocation()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            fail("the waiting branch logs a hidden string first")
        } catch (stop: StringIndexOutOfBoundsException) {
        }
    }
}
