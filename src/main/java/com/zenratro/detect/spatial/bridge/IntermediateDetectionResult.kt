package com.zenratro.detect.spatial.bridge

import androidx.annotation.Keep

import com.zenratro.math.geometry.Rectangle

/**
 * Internal class that handles the result of a detection.
 */
@Keep
class IntermediateDetectionResult {
    /**
     * The candidates detected in the image.
     */
    val candidates: MutableList<Rectangle> = mutableListOf()

    /**
     * The light blobs detected in the image.
     */
    val lightBlobs: MutableList<Rectangle> = mutableListOf()

    /**
     * The camera flash rectangles detected in the image.
     */
    val cameraFlashes: MutableList<Rectangle> = mutableListOf()

    /**
     * The underexposure value of the image.
     */
    var underExposureValue: Double = Double.POSITIVE_INFINITY

    /**
     * The overexposure value of the image.
     */
    var overExposureValue: Double = Double.POSITIVE_INFINITY

    /**
     * The out of focus value of the image.
     */
    var outOfFocusValue: Double = Double.POSITIVE_INFINITY

    /**
     * Sets the candidates for this detection. This elements will be assigned to
     * [candidates].
     *
     * @param results The detected candidates expressed as an int array in the format:
     * [rect 0 x, rect 0 y, rect 0 width, rect 0 height, ..... , rect n x, rect n y, rect n width, rect n height]
     */
    fun setCandidates(results: IntArray) {
        // This replaces the previous candidates instead of appending to them.
        parseResult(candidates, results)
    }

    /**
     * Sets the light blobs for this detection. This elements will be assigned to
     * [lightBlobs].
     *
     * @param results The detected light blobs expressed as an int array in the format:
     * [rect 0 x, rect 0 y, rect 0 width, rect 0 height, ..... , rect n x, rect n y, rect n width, rect n height]
     */
    fun setLightBlobs(results: IntArray) {
        parseResult(lightBlobs, results)
    }

    /**
     * Sets the camera flash rectangles for this detection. This elements will be assigned to
     * [cameraFlashes].
     *
     * @param results The detected camera flashes expressed as an int array in the format:
     * [rect 0 x, rect 0 y, rect 0 width, rect 0 height, ..... , rect n x, rect n y, rect n width, rect n height]
     */
    fun setCameraFlashes(results: IntArray) {
        parseResult(cameraFlashes, results)
    }

    /**
     * Puts a new [underExposureValue]
     */
    fun putUnderExposureValue(value: Double) {
        // The value is stored as given, with no range check; until the first put it stays at
        // Double.POSITIVE_INFINITY.
        this.underExposureValue = value
    }

    /**
     * Puts a new [overExposureValue]
     */
    fun putOverExposureValue(value: Double) {
        this.overExposureValue = value
    }

    /**
     * Puts a new [outOfFocusValue]
     */
    fun putOutOfFocusValue(value: Double) {
        this.outOfFocusValue = value
    }

    /**
     * Clears results first, then reads four ints per rectangle. For example, [10, 20, 30, 40, 5,
     * 6, 7, 8] yields (10, 20, 30, 40) and (5, 6, 7, 8). An empty array leaves results empty.
     */
    private fun parseResult(results: MutableList<Rectangle>, values: IntArray) {
        results.clear()
        // The loop visits 0, 4, 8 and so on. If values.size is not a multiple of 4, the last
        // partial group throws ArrayIndexOutOfBoundsException after the complete rectangles before
        // it were added.
        for (i in 0..values.size - 1 step 4) {
            val x = values[i]
            val y = values[i + 1]
            val width = values[i + 2]
            val height = values[i + 3]
            val rectangle =
                Rectangle(x, y, width, height)

            results.add(rectangle)
        }
    }
}
