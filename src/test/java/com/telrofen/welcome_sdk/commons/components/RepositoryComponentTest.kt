package com.telrofen.welcome_sdk.commons.components

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ui.name.NameActivity
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The facade builds the repository component on the base graph when a screen first asks for it; the
 * base graph's face recognition module decodes a hidden model file name as its class loads, so the
 * build, and every screen's injection with it, stops there.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryComponentTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        IncodeWelcome.Builder(app, "http://localhost/", "key").build()
    }

    private fun stopsInTheRecognitionModule(error: Throwable) =
        assertTrue(error.stackTraceToString(), error.stackTraceToString().contains("FaceRecogModule"))

    @Test
    fun buildingTheRepositoryComponentStopsAtTheRecognitionModulesHiddenName() {
        stopsInTheRecognitionModule(assertThrows(Throwable::class.java) {
            IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent
        })
    }

    @Test
    fun anInjectedScreenStopsThereToo() {
        NameActivity.start(app)
        val intent = shadowOf(app).nextStartedActivity
        stopsInTheRecognitionModule(assertThrows(Throwable::class.java) {
            Robolectric.buildActivity(NameActivity::class.java, intent).setup()
        })
    }
}
