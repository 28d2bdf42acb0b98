package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Rect

/**
 * Where a face must lie in a camera frame, in the frame's pixels: the screen's face outline mapped
 * onto the frame.
 */
class FacePositionConstraint(val area: Rect) {

    /**
     * Whether [box], a face's bounding box in the same frame, lies inside the area.
     */
    fun contains(box: Rect): Boolean = area.contains(box)
}
