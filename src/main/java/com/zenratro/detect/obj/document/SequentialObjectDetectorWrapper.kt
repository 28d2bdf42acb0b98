/*
 * Adapts a SequentialObjectDetector to BaseSequentialObjectDetector. initialize, finish and
 * request are forwarded unchanged to the wrapped detector, including false results, while
 * isIntelligent returns the flag fixed at construction. Capture type and side go only to the base
 * class.
 */
package com.zenratro.detect.obj.document

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.vdlibraryimageprocessing.CaptureType

import da0.CaptureSide

import k90.BaseSequentialObjectDetector
import k90.SequentialObjectDetector

internal class SequentialObjectDetectorWrapper(captureType: CaptureType, captureSide: CaptureSide, private val intelligent: Boolean, private val detector: SequentialObjectDetector) : BaseSequentialObjectDetector(captureType, captureSide) {

    override fun initialize(): Boolean = detector.initialize()

    override fun finish(): Boolean = detector.finish()

    override fun request(request: Request): SequentialDetectionResult = detector.request(request)

    override fun isIntelligent(): Boolean = intelligent
}
