package com.telrofen.welcome_sdk.ui.camera

import com.bumptech.glide.load.DataSource as a_2
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as f_2
import com.bumptech.glide.request.target.Target as h_2

class ReconfigurationBlurListener(
    private val onFinished: Runnable,
    private val fragment: CameraFragment,
    private val blur: Boolean
) : f_2<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: h_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val i = stateIndex + 107
        stateCounter = i % 128
        onFinished.run()
        val after = stateCounter + 105
        stateIndex = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: h_2<Drawable>?,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        stateCounter = (stateIndex + 81) % 128
        stateIndex = (stateCounter + 31) % 128
        fragment.showCameraReconfigurationUi(blur)
        onFinished.run()
        val i = stateCounter + 47
        stateIndex = i % 128
        if (i % 2 != 0) {
            57 / 0
        }
        return false
    }

    companion object {
        private var stateIndex: Int = 0
        private var stateCounter: Int = 1
    }

}
