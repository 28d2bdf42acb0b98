package com.cydaza.slideup

import f70.StopsStrategy

/** What a slider container shows: its stops, its handler and the space it is given. */
interface SliderContent : app.core.slideup.SliderContent {
    fun isAttached(): Boolean

    /** Runs the block once the content is attached: now if it already is. */
    fun whenAttached(block: () -> Unit)

    fun handlerStateHolder(): StateHolder<SliderContainer.HandlerState>

    fun stopsStrategyHolder(): StateHolder<StopsStrategy>

    fun isScrollAtTop(): Boolean

    fun setAvailableHeight(height: Float)

    /** The slider's y position at the stop of this index (0 is the most collapsed). */
    fun offsetOf(stop: Int): Int

    fun notifyAttached()

    fun moveTo(y: Float, isFromSwipe: Boolean)

    /** True when the content consumed the back press. */
    fun handleBackPressed(): Boolean

    fun refresh()
}
