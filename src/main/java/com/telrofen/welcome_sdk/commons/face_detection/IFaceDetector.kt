package com.telrofen.welcome_sdk.commons.face_detection

import android.graphics.Bitmap
import com.telrofen.recogkitandroid.Face

/** Finds the faces in a camera frame; operational once its detector has loaded. */
interface IFaceDetector {
    val isOperational: Boolean

    fun detect(frame: Bitmap): ArrayList<Face>
}
