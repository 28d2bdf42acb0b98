package com.telrofen.welcome_sdk.ui.video_conference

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
 * The video conference opens through its start; it stops at its injection, as nothing builds the
 * facade's repository component yet.
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferenceActivityTest {

    @Test
    fun startOpensTheScreenWhichStopsAtItsInjection() {
        val app = RuntimeEnvironment.getApplication()
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()

        VideoConferenceActivity.start(app, "apiKey")
        val intent = shadowOf(app).nextStartedActivity

        assertEquals(VideoConferenceActivity::class.java.name, intent.component!!.className)
        assertThrows(LinkageError::class.java) {
            Robolectric.buildActivity(VideoConferenceActivity::class.java, intent).setup()
        }
    }
}
