package blocking

import android.view.MotionEvent

/** A view whose touches a blocking layout hands on: where a gesture starts, then each touch. */
interface BlockedView {
    fun onTouchDown(rawY: Float)

    fun handleTouch(event: MotionEvent): Boolean
}
