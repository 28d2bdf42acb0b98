/*
 * Stand-in for the mini-game engine that the rider app's waiting game (RiderGameView) runs on. The
 * engine is not in the first commit and is not rebuilt: this plain replacement only runs the
 * game's loop (a step and a frame per animation frame while running), hands touches to the game
 * logic and draws its elements.
 */
package gameengine

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Something the game draws. */
interface GameElement {
    fun draw(canvas: Canvas)
}

/** The rules of a game: its state, its elements and how they change over time and on touch. */
interface GameLogic<E : GameElement> {
    fun setSize(width: Int, height: Int)
    fun step(nowMillis: Long)
    fun onTouch(x: Float, y: Float)
    fun elements(): List<E>
    fun restart()
}

abstract class GameView<E : GameElement> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    abstract val gameLogic: GameLogic<E>

    private var running = false

    fun setRunning(running: Boolean) {
        this.running = running
        invalidate()
    }

    fun show() {
        visibility = VISIBLE
    }

    /** Hidden, the game stops. */
    fun hide() {
        visibility = GONE
        setRunning(false)
    }

    /** A paused screen stops the game. */
    override fun onPause(owner: LifecycleOwner) = setRunning(false)

    fun reset() {
        gameLogic.restart()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gameLogic.setSize(w, h)
    }

    open fun drawFrame(canvas: Canvas) {
        gameLogic.elements().forEach { it.draw(canvas) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (running) gameLogic.step(SystemClock.uptimeMillis())
        drawFrame(canvas)
        if (running) postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) gameLogic.onTouch(event.x, event.y)
        return true
    }
}
