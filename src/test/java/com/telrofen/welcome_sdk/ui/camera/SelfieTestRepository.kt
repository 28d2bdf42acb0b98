package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId
import io.reactivex.Observable
import java.io.File

/**
 * The repository as the selfie screens' presenters reach it, past the session's hidden table: its
 * files go to [dir], and the server adds each face and turns down each passport (a compare-id answer
 * with no match). [sentImages] holds what was sent.
 */
class SelfieTestRepository(private val dir: File) : IncodeWelcomeRepository(null, null) {
    val sentImages = ArrayList<String>()

    override fun getCroppedSelfiePath(): String = File(dir, "cropped.jpg").path

    override fun getFullFrameSelfiePath(): String = File(dir, "full.jpg").path

    override fun addFace(image: String, faceBox: Map<String, Float>?, captureType: CaptureType): Observable<ResponseAddFace> {
        sentImages.add(image)
        return Observable.just(ResponseAddFace())
    }

    override fun videoSelfieCompareFrontId(image: String): Observable<ResponseCompareId> {
        sentImages.add(image)
        return Observable.just(ResponseCompareId())
    }
}
