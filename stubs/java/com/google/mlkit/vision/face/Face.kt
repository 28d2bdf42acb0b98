// Stand-in for ML Kit's face result (ML Kit is not served by Maven Central and runs on the device):
// a detected face's box and head angles in degrees, as the selfie challenge reads them.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(val boundingBox: Rect, val headEulerAngleX: Float, val headEulerAngleY: Float)
