/*
 * Creates face detectors from a Context. Here createImageFaceAnalyzer gives spatial results, while
 * both Detector methods give sequential results.
 */
package com.zenratro.detect.obj.face

import android.content.Context
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult

/**
 * Creates the face detectors and analyzers.
 */
interface FaceDetectorFactory {
    fun createImageFaceAnalyzer(context: Context): ObjectDetector<SpatialDetectionResult>
    fun createImageFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult>
    fun createVideoFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult>
}
