/*
 * Draws five rounded bars that jump to random heights on a timer. start() subscribes to a 170 ms
 * RxJava interval delivered on the main thread. Each tick rebuilds the bars list and calls
 * invalidate, and onDraw paints whatever bars are current. stop() clears the CompositeDisposable,
 * which disposes every running subscription but keeps the container usable for a later start().
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class WaveformAnimationView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet,
) : View(context, attributeSet) {

  private val paint = Paint()
  private val waveformHeight = resources.getDimension(R.dimen.onboard_sdk_video_selfie_waveform_height)
  private val waveformWidth = resources.getDimension(R.dimen.onboard_sdk_video_selfie_waveform_width)
  private val bars: MutableList<RectF> = mutableListOf()
  private val subscriptions = CompositeDisposable()

  init {
    paint.color = ContextCompat.getColor(context, R.color.onboard_sdk_Waveform)
    paint.style = Paint.Style.FILL
  }

  public override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    for (rect in bars) {
      canvas.drawRoundRect(rect, 14f, 14f, paint)
    }
  }

  /**
   * Each call adds another ticking subscription beside any existing one; stop() removes them all.
   */
  fun start() {
    // observeOn moves ticks to the main thread, where onDraw reads bars and invalidate may be
    // called.
    val ticks = Observable.interval(170L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
    subscriptions.add(
      ticks
        .subscribe {
          updateBars(Random.Default.nextFloat())
          invalidate()
        }
    )
  }

  fun stop() {
    subscriptions.clear()
  }

  // Rebuilds the five bars with random heights, vertically centred in the view.
  private fun updateBars(offset: Float) {
    bars.clear()
    for (i in 0 until 5) {
      val barHeight = Random.Default.nextInt(40, 100).toFloat()
      val currentX = waveformWidth / 4 + i * 17f
      // Example: waveformHeight 100, barHeight 60 and offset 0.5 give top 19.75 and bottom 79.75.
      // The bar stays 60 tall, and the offset only lifts it by half its value. Bars are 7 wide and
      // 17 apart, starting a quarter of waveformWidth in.
      bars.add(RectF(currentX, (waveformHeight - (barHeight + offset)) / 2, currentX + 7f, barHeight + ((waveformHeight - (barHeight + offset)) / 2)))
    }
  }
}
