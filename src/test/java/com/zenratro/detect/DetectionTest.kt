/*
 * Runs the document and face detectors on a bundled picture and on synthetic frames, and checks
 * the validation in Request.Builder. documents() must initialise CommonLibraryDepInjector before
 * it reads the blocking resources database. The factory it returns is limited to ES_IDCard_2015,
 * the same identifier that request asks for. square builds 100x80 grayscale frames, so detections
 * can be checked against known pixel rectangles.
 */
package com.zenratro.detect

import android.graphics.BitmapFactory
import com.talbetro.vddocumentcapture.R
import com.zenratro.detect.obj.document.DefaultDocumentDetectorFactory
import com.zenratro.detect.obj.face.DefaultFaceDetectorFactory
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.graphics.Frame
import com.zenratro.log.ILibraryLogger
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import com.zenratro.vdlibraryimageprocessing.CaptureType
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.TemplateProximity
import da0.CaptureSide
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetectionTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun documents(): DefaultDocumentDetectorFactory {
        CommonLibraryDepInjector.init(app)
        // Discards all log output.
        val logger = object : ILibraryLogger {
            override fun log(tag: String, message: String) {}
        }
        return DefaultDocumentDetectorFactory(CaptureType.VIDEO, CaptureSide.OBVERSE,
            CommonLibraryDepInjector.blockingResourcesDatabase, logger, mutableListOf("ES_IDCard_2015"))
    }

    /** A grayscale frame: a bright square at (x, y) of the given size on a dark background. */
    private fun square(x: Int, y: Int, size: Int): Frame {
        // Index i maps to column i % 100 and row i / 100. For example, square(10, 20, 25) sets
        // columns 10..34 of rows 20..44 to 220 and leaves the rest at 30.
        val data = ByteArray(100 * 80) { i -> if (i % 100 in x until x + size && i / 100 in y until y + size) 220.toByte() else 30 }
        return Frame.createYuv(data, 100, 80)
    }

    /**
     * Each request asks for the one identifier the factory was given, with a 40x30 minimum
     * boundary and out-of-focus detection switched on.
     */
    private fun request(frame: Frame) = Request.Builder().frame(frame).objectIdentifiers(listOf("ES_IDCard_2015"))
        .minBoundary(Rectangle(0, 0, 40, 30)).outOfFocusDetectionEnabled(true).build()

    @Test
    fun videoDetectorFindsTheCardInTheCameraFrame() {
        val picture = BitmapFactory.decodeResource(app.resources, R.drawable.capture_test_frame)
        val detector = documents().createVideoDocumentDetector(app)
        assertTrue(detector.initialize() && detector.isIntelligent())
        // Sends the same picture three times. Only the third request is expected to report the
        // card, so one frame is not enough for this detector.
        val results = List(3) { detector.request(request(Frame.createRgb(picture))) }
        assertEquals(listOf(false, false, true), results.map { it.objectDetected })
        val last = results.last()
        assertEquals(Rectangle(30, 18, 100, 64), last.spatialDetectionResult.detection)
        assertEquals(TemplateProximity.CORRECT, last.proximity)
        assertFalse(last.spatialDetectionResult.outOfFocus)
        // objectData is JSON whose id field names the matched identifier.
        assertEquals("ES_IDCard_2015", JSONObject(last.objectData).getString("id"))
    }

    @Test
    fun detectionsFollowTheFrameAndLossIsReported() {
        val detector = documents().createImageDocumentDetector(app)
        assertEquals(Rectangle(10, 20, 25, 25), detector.request(request(square(10, 20, 25))).detection)
        assertEquals(TemplateProximity.TOO_FAR, detector.request(request(square(10, 20, 25))).proximity)
        val analyzer = documents().createPassportAnalyzer(app)
        // Three frames with a 60-pixel square come first. The fourth frame uses size 0, which is
        // all background, so the object is expected to be reported lost with NOT_FOUND.
        repeat(3) { analyzer.request(request(square(5, 5, 60))) }
        val lost = analyzer.request(request(square(0, 0, 0)))
        assertTrue(lost.objectLost)
        assertEquals(TemplateProximity.NOT_FOUND, lost.proximity)
    }

    @Test
    fun faceDetectorConfirmsInOneFrame() {
        CommonLibraryDepInjector.init(app)
        val faces = DefaultFaceDetectorFactory(app, CommonLibraryDepInjector.blockingResourcesDatabase)
        // One frame with a 40x40 square is enough for the image face detector to report a
        // detection.
        assertTrue(faces.createImageFaceDetector(app).request(request(square(30, 20, 40))).objectDetected)
        assertFalse(faces.createImageFaceAnalyzer(app).isIntelligent())
    }

    @Test
    fun requestsNeedAFrameIdentifiersAndAFocusPointInsideTheViewport() {
        // A request without a frame is rejected.
        assertThrows(IllegalArgumentException::class.java) { Request.Builder().objectIdentifiers(listOf("a")).build() }
        // A frame without identifiers is rejected.
        assertThrows(IllegalArgumentException::class.java) { Request.Builder().frame(square(0, 0, 1)).build() }
        assertThrows(IllegalArgumentException::class.java) {
            // x = 101 lies outside the 100-pixel-wide frame, so this focus point is rejected.
            Request.Builder().frame(square(0, 0, 1)).objectIdentifiers(listOf("a")).viewportFocusPoint(Vector2(101, 10)).build()
        }
        // Without an explicit focus point, the request uses the frame centre: (50, 40) for 100x80.
        assertEquals(Vector2(50, 40), request(square(0, 0, 1)).viewportFocusPoint)
    }
}
