// Stand-in for the device camera of the capture screens (the host has none): each picture is the
// small test image res/drawable-nodpi/capture_test_frame.png (a light card on a dark surface).
package com.zenratro.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.talbetro.vddocumentcapture.R

object FrameCamera {
    @JvmStatic
    fun takePicture(context: Context): Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.capture_test_frame)
}
