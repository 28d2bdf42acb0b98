package com.telrofen.welcome_sdk.commons

import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid
import com.telrofen.recogkitandroid.FacePadKitAndroid
import com.telrofen.recogkitandroid.IdFaceDetectorKit
import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit

/**
 * Holds the recognition kit's detectors, recogniser, spoof and attribute kits once the face
 * recognition module has loaded them; a kit that didn't load stays null.
 */
class RecogManager {
    var idFaceDetectorKit: IdFaceDetectorKit? = null
    var selfieFaceDetectorKit: SelfieFaceDetectorKit? = null
    var recogKitAndroid: RecogKitAndroid? = null
    var facePadKitAndroid: FacePadKitAndroid? = null
    var faceAttributesDetectorKit: FaceAttributesDetectorKitAndroid? = null
}
