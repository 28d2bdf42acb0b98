/*
 * Drives GlobalWatchlistActivity under Robolectric. The tests check the form's validation on
 * confirm and the USER_CANCELLED result posted to globalWatchlistBus on back. The facade is built
 * before each start because the result bus is read from IncodeWelcome.getInstance().
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.views.IncodeFormItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalWatchlistActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun startScreen(): GlobalWatchlistActivity {
        IncodeWelcome.Builder(app, "http://127.0.0.1/", "key").build()
        GlobalWatchlistActivity.start(app)
        // start only fires an intent from the application. Robolectric records that intent, and
        // building the activity from it keeps whatever extras start put in.
        return Robolectric.buildActivity(GlobalWatchlistActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
    }

    /**
     * Takes the error label to be the item's last direct TextView child that is not an EditText.
     * If there is no such child, last throws NoSuchElementException.
     */
    private fun errorShown(item: IncodeFormItem): Boolean =
        (0 until item.childCount).map { item.getChildAt(it) }
            .filterIsInstance<TextView>().last { it !is EditText }.visibility == View.VISIBLE

    @Test
    fun anEmptyNameShowsItsErrorAndNothingIsSent() {
        val screen = startScreen()
        val firstName = screen.findViewById<IncodeFormItem>(R.id.etFirstName)!!

        screen.findViewById<View>(R.id.btnConfirm)!!.performClick()

        assertTrue(errorShown(firstName))
        // The check that nothing was sent rests on the confirm button still being visible after
        // the click.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnConfirm)!!.visibility)
    }

    @Test
    fun backPostsTheCancelledResultAndClosesTheScreen() {
        val screen = startScreen()
        val results = IncodeWelcome.getInstance().globalWatchlistBus.test()

        screen.onBackPressed()

        assertEquals(ResultCode.USER_CANCELLED, results.values().single().resultCode)
        assertTrue(screen.isFinishing)
    }
}
