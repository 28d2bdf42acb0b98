/*
 * A Glide listener that runs the onFinished callback when a drawable request ends; on success it
 * first asks the CameraFragment to show its reconfiguration UI with the blur flag. Both callbacks
 * return false, so Glide still performs its own handling of the target. The companion counters are
 * shared by every instance and updated modulo 128 in each callback.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ReconfigurationBlurListener(
    private val onFinished: Runnable,
    private val fragment: CameraFragment,
    private val blur: Boolean
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val i = stateIndex + 107
        stateCounter = i % 128
        // onFinished runs before the parity check, so the callback has already fired even when the
        // exception is thrown.
        onFinished.run()
        val after = stateCounter + 105
        stateIndex = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
        // Returning false lets Glide continue its normal failure handling, such as applying an
        // error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        stateCounter = (stateIndex + 81) % 128
        stateIndex = (stateCounter + 31) % 128
        // The fragment UI is updated before onFinished so that the callback observes the new
        // state.
        fragment.showCameraReconfigurationUi(blur)
        onFinished.run()
        val i = stateCounter + 47
        stateIndex = i % 128
        if (i % 2 != 0) {
            // When i is odd this integer division throws ArithmeticException, after both calls
            // above have run.
            57 / 0
        }
        return false
    }

    companion object {
        /**
         * Companion fields are shared by every listener instance, so concurrent requests advance
         * the same counters.
         */
        private var stateIndex: Int = 0
        private var stateCounter: Int = 1
    }

}
