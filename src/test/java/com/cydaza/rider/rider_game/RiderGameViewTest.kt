/*
 * Checks RiderGameView's event reporting, touch gating and edge drawing without a screen. The view
 * is laid out at 400 by 800 by hand, and edgesDrawn counts drawRect calls on a Canvas subclass
 * passed to drawFrame. No rects are drawn before startGame and two after it. A tap is refused
 * while input is disabled and accepted once it is enabled.
 */
package com.cydaza.rider.rider_game

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import com.cydaza.rider.rider_game.view.RiderGameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ridergameevents.RiderGameEvent

@RunWith(RobolectricTestRunner::class)
class RiderGameViewTest {

    @Test
    fun gameReportsItsEventsTakesTapsOnlyWhenEnabledAndFadesItsEdgesWhilePlaying() {
        val game = RiderGameView(context())
        game.layout(0, 0, 400, 800)
        val events = mutableListOf<RiderGameEvent>()
        game.setEventListener { events += it }
        assertEquals(0, edgesDrawn(game))

        game.startGame()
        assertFalse(game.isGameOver())
        assertEquals(2, edgesDrawn(game))

        // A down event at 200,700 falls inside the 400 by 800 layout. The same event goes in
        // twice, and only the enabled pass is consumed and reported, so events holds Started then
        // one Tapped.
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 700f, 0)
        game.setInputEnabled(false)
        assertFalse(game.onTouchEvent(tap))
        game.setInputEnabled(true)
        assertTrue(game.onTouchEvent(tap))

        assertEquals(listOf(RiderGameEvent.Started, RiderGameEvent.Tapped), events)
    }

    /**
     * A Canvas without a bitmap draws nothing. The subclass counts only the float-bounds drawRect
     * overload, so other drawing calls go uncounted.
     */
    private fun edgesDrawn(game: RiderGameView): Int {
        var rects = 0
        game.drawFrame(object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) { rects++ }
        })
        return rects
    }
}
