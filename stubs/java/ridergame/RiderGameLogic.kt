/*
 * Stand-in (see gameengine/GameView.kt) for the waiting game's rules, which are not in the first
 * commit: a car in a lane area between two side bounds; start and restart begin a game, each tap
 * while playing moves the car across the lane, and the game is over after a set play time.
 */
package ridergame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import dimensions.Dimensions
import gameengine.GameElement
import gameengine.GameLogic
import gamestates.GameOverState
import gamestates.GameState
import gamestates.IdleState
import gamestates.PlayingState
import ridergameevents.RiderGameEvent

/** The car: a rounded rectangle in the lane. */
class RiderGameElement(val bounds: RectF) : GameElement {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x71, 0x45, 0xD6) }

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(bounds, 8f, 8f, paint)
}

class RiderGameLogic(@Suppress("UNUSED_PARAMETER") context: Context) : GameLogic<RiderGameElement> {

    private var state: GameState = IdleState()
    private var listener: (RiderGameEvent) -> Unit = {}
    private var width = 0
    private var height = 0
    private var startedAt = -1L
    private val car = RiderGameElement(RectF())

    fun setOnEventListener(listener: (RiderGameEvent) -> Unit) {
        this.listener = listener
    }

    fun currentState(): GameState = state

    fun leftBound(): Float = width * SIDE_MARGIN

    fun rightBound(): Float = width * (1 - SIDE_MARGIN)

    fun start() {
        state = PlayingState()
        startedAt = -1L
        placeCar(left = true)
        listener(RiderGameEvent.Started)
    }

    override fun restart() = start()

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        placeCar(left = car.bounds.centerX() <= width / 2f)
    }

    override fun step(nowMillis: Long) {
        if (state !is PlayingState) return
        if (startedAt < 0) startedAt = nowMillis
        if (nowMillis - startedAt >= PLAY_TIME_MS) {
            state = GameOverState()
            listener(RiderGameEvent.GameOver)
        }
    }

    override fun onTouch(x: Float, y: Float) {
        if (state !is PlayingState) return
        placeCar(left = car.bounds.centerX() > (leftBound() + rightBound()) / 2)
        listener(RiderGameEvent.Tapped)
    }

    override fun elements(): List<RiderGameElement> = listOf(car)

    private fun placeCar(left: Boolean) {
        val size = Dimensions.dpToPx(32f)
        val lane = (rightBound() - leftBound()) / 4
        val center = if (left) leftBound() + lane else rightBound() - lane
        car.bounds.set(center - size / 2, height - 2 * size, center + size / 2, height - size)
    }

    private companion object {
        const val SIDE_MARGIN = 0.1f
        const val PLAY_TIME_MS = 30_000L
    }
}
