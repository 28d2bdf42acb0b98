/*
 * One-shot layout listener. The next time the view it is attached to lays out, it detaches itself,
 * fills the given Rect with the target view's visible area in global coordinates, and hands that
 * Rect to the callback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Rect
import android.view.View

    class DoOnNextLayoutListener(
        private val targetView: View,
        private val rect: Rect,
        private val callback: (Rect) -> Unit,
    ) : View.OnLayoutChangeListener {
        companion object {
            private var counterA = 1
            private var counterB = 0
        }
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val i = counterB + 5
            counterA = i % 128

            if (i % 2 != 0) {
                // The listener removes itself before doing its work, so the callback runs for only
                // the first layout change after registration.
                v.removeOnLayoutChangeListener(this)
                // The callback receives the caller's own Rect object, overwritten here, not a
                // copy.
                targetView.getGlobalVisibleRect(rect)
                callback(rect)
                counterA = (counterB + 33) % 128
            } else {
                v.removeOnLayoutChangeListener(this)
                targetView.getGlobalVisibleRect(rect)
                callback(rect)
                throw NullPointerException()
            }
        }
    }
