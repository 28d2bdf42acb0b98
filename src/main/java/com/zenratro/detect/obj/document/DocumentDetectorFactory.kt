/*
 * Each creator takes a Context and returns a detector whose result type sets its kind. The
 * Analyzer methods return sequential results. The Detector methods return spatial results, except
 * createVideoDocumentDetector, which returns sequential results like the analyzers.
 */
package com.zenratro.detect.obj.document

import android.content.Context
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult

/**
 * Creates the document detectors and analyzers.
 */
interface DocumentDetectorFactory {
    fun createAnyDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult>
    fun createAnyDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult>
    fun createImageDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult>
    fun createImageDocumentDetector(context: Context): ObjectDetector<SpatialDetectionResult>
    fun createPassportAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult>
    fun createPassportDetector(context: Context): ObjectDetector<SpatialDetectionResult>
    fun createSmartDocumentAnalyzer(context: Context): ObjectDetector<SequentialDetectionResult>
    fun createVideoDocumentDetector(context: Context): ObjectDetector<SequentialDetectionResult>
}
