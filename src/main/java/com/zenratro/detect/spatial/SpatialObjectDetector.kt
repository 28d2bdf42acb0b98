package com.zenratro.detect.spatial

import com.zenratro.detect.Request

/**
 * Finds an object in a single frame.
 */
interface SpatialObjectDetector {
    fun initialize(): Boolean

    fun finish(): Boolean

    fun request(request: Request): SpatialDetectionResult
}
