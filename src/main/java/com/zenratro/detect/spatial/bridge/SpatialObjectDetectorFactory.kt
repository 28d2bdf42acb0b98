package com.zenratro.detect.spatial.bridge

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.detect.spatial.SpatialObjectDetector
import k90.SpatialObjectDetectorConfiguration

/**
 * Defines the expected behaviour of a software component responsible for constructing and
 * configuring new instances of spatial object detector analysers.
 *
 */
@Keep
public interface SpatialObjectDetectorFactory {

    /**
     * Creates a new instance of a spatial object detector.
     *
     * This function allows to create a new spatial object detector from an activity/context and
     * the detector analyser configuration.
     *
     * @param context The Android activity or context.
     * @param configuration The detector analyser configuration.
     *
     * @return A new instance of the requested spatial object detector.
     *
     */
    public fun createCascadeSpatialObjectDetector(
        context: Context?,
        configuration: SpatialObjectDetectorConfiguration?
    ): SpatialObjectDetector

    /**
     * Creates a new instance of a passport object detector.
     *
     * This function allows to create a new passport object detector from an activity/context and
     * the detector analyser configuration.
     *
     * @param context The Android activity or context.
     * @param configuration The detector analyser configuration.
     *
     * @return A new instance of the requested spatial object detector.
     *
     */
    public fun createPassportSpatialObjectDetector(
        context: Context?,
        configuration: SpatialObjectDetectorConfiguration?
    ): SpatialObjectDetector

    /**
     * Creates a new instance of a rectangle object detector.
     *
     * This function allows to create a new rectangle object detector from an activity/context and
     * the detector analyser configuration.
     *
     * @param context The Android activity or context.
     * @param configuration The detector analyser configuration.
     *
     * @return A new instance of the requested spatial object detector.
     *
     */
    public fun createRectangleSpatialObjectDetector(
        context: Context?,
        configuration: SpatialObjectDetectorConfiguration?
    ): SpatialObjectDetector

    /**
     * Creates a new instance of a template object detector.
     *
     * This function allows to create a new template object detector from an activity/context and
     * the detector analyser configuration.
     *
     * @param context The Android activity or context.
     * @param configuration The detector analyser configuration.
     *
     * @return A new instance of the requested spatial object detector.
     *
     */
    public fun createTemplateSpatialObjectDetector(
        context: Context?,
        configuration: SpatialObjectDetectorConfiguration?
    ): SpatialObjectDetector
}
