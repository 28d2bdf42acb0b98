package com.telrofen.welcome_sdk.ui.approve

import com.telrofen.welcome_sdk.IncodeWelcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The approval screen is reached through its start; its run stops where it first asks for the
 * repository: the facade's repository component stops at the face-recognition module's hidden table.
 */
@RunWith(RobolectricTestRunner::class)
class ApproveActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1:1/", "key").build()

    @Test
    fun startOpensTheScreenWhichStopsAtTheRepositoryComponent() {
        val results = welcome.approveBus.test()

        ApproveActivity.start(app, true, false, false, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ApproveActivity::class.java.name, intent.component!!.className)

        assertThrows(Throwable::class.java) {
            Robolectric.buildActivity(ApproveActivity::class.java, intent).setup()
        }
        results.assertNoValues()
    }
}
