/*
 * An Android view that hosts the rider game on top of the GameView base. It passes game state and
 * rules to RiderGameLogic and forwards that logic's events to a single host listener. Touch input
 * can be switched off, and touches are then reported as not handled. Each frame draws the base
 * content first. Only while the logic is in PlayingState does it then fade the 24dp strips just
 * inside the left and right game bounds. The start, restart and game-over calls go straight
 * through to the logic.
 */
package com.cydaza.rider.rider_game.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import dimensions.Dimensions
import gameconfig.RiderGameConfig
import gameengine.GameView
import gamestates.GameOverState
import gamestates.PlayingState
import ridergame.RiderGameElement
import ridergame.RiderGameLogic
import ridergameevents.RiderGameEvent

class RiderGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GameView<RiderGameElement>(context, attrs, defStyleAttr) {

    /**
     * The listener is attached as soon as the logic is created. Events that arrive before
     * setEventListener is called reach onNewEvent and are dropped there.
     */
    override val gameLogic = RiderGameLogic(context).apply {
        setOnEventListener(this@RiderGameView::onNewEvent)
    }

    private var inputEnabled = true

    private var eventListener: ((RiderGameEvent) -> Unit)? = null

    /**
     * One Paint is reused for both strips on every frame. Its shader is swapped between the two
     * draws, and its DST_IN mode stays set.
     */
    val paintShader = Paint()

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
    }

    /**
     * Only the inputEnabled flag of the config is applied here.
     */
    fun configure(config: RiderGameConfig) = setInputEnabled(config.inputEnabled)

    fun setEventListener(listener: (RiderGameEvent) -> Unit) {
        eventListener = listener
    }

    fun isGameOver(): Boolean = gameLogic.currentState() is GameOverState

    override fun drawFrame(canvas: Canvas) {
        super.drawFrame(canvas)
        if (gameLogic.currentState() is PlayingState) drawShaderEdges(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (inputEnabled) {
            super.onTouchEvent(event)
        } else {
            // Returning false leaves the touch unconsumed, so a parent view may handle it.
            false
        }

    fun restartGame() {
        gameLogic.restart()
    }

    fun startGame() {
        gameLogic.start()
    }

    // Fades the left and right borders of the game area from transparent to opaque.
    private fun drawShaderEdges(canvas: Canvas) {
        // Example: with leftBound at 100 and 24dp converting to 48px, the gradient runs from
        // transparent at x=100 to white at x=148. With DST_IN, the existing pixels keep only the
        // source's alpha, so the content fades in from the edge.
        val leftBorderShader: Shader =
            LinearGradient(gameLogic.leftBound(), 0F,
                gameLogic.leftBound()+Dimensions.dpToPx(24f), 0F, 0x00FFFFFF, Color.WHITE,
                Shader.TileMode.REPEAT
            )
        // This is the mirror of the left strip: opaque at rightBound minus 24dp and transparent at
        // rightBound.
        val rightBorderShader: Shader =
            LinearGradient(gameLogic.rightBound()- Dimensions.dpToPx(24f), 0F,
                gameLogic.rightBound(), 0F,
                Color.WHITE,
                0x00FFFFFF, Shader.TileMode.REPEAT
            )
        paintShader.shader = leftBorderShader
        paintShader.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // The rectangle covers the full view height, because the gradient only varies
        // horizontally.
        canvas.drawRect(gameLogic.leftBound(), 0F, gameLogic.leftBound()+Dimensions.dpToPx(24f), height.toFloat(), paintShader)

        paintShader.shader = rightBorderShader
        canvas.drawRect(gameLogic.rightBound()- Dimensions.dpToPx(24f), 0F, gameLogic.rightBound(), height.toFloat(), paintShader)
    }

    private fun onNewEvent(event: RiderGameEvent) {
        eventListener?.invoke(event)
    }
}
