package com.telrofen.welcome_sdk.commons

import com.telrofen.recogkitandroid.IdFaceDetectorKit
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit

/**
 * Holds the recognition kit's detectors once the face recognition module has loaded them; a
 * detector that didn't load stays null.
 */
class RecogManager {
    var idFaceDetectorKit: IdFaceDetectorKit? = null
    var selfieFaceDetectorKit: SelfieFaceDetectorKit? = null
}
