package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import com.telrofen.recogkitandroid.Face
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.IFaceDetector
import javax.inject.Inject
import timber.log.Timber

/** Finds the faces in a selfie frame with the recognition kit's selfie detector. */
class IncodeSelfieFaceDetector @Inject constructor(recogManager: RecogManager) : IFaceDetector {
    private val selfieFaceDetectorKit = recogManager.selfieFaceDetectorKit

    override val isOperational: Boolean
        get() = selfieFaceDetectorKit != null

    override fun detect(frame: Bitmap): ArrayList<Face> = try {
        ArrayList(selfieFaceDetectorKit?.detect(frame, IncodeIdFaceDetector.INCODE_FACE_DETECTOR_THRESHOLD).orEmpty())
    } catch (e: RecogKitInvalidInputException) {
        Timber.e(e)
        arrayListOf()
    } catch (e: RecogKitProcessException) {
        Timber.e(e)
        arrayListOf()
    }
}
