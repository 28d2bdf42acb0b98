package com.zenratro.detect.obj.face

import android.content.Context

import androidx.annotation.Keep

import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.resource.database.IBlockingResourcesDatabase

import k90.DefaultObjectConfigurationProvider
import k90.DefaultSequenceFaceDetectorFactory
import k90.DefaultSpatialFaceDetectorFactory
import k90.ObjectConfigurationProvider
import k90.SequentialObjectDetector
import k90.SequenceFaceDetectorFactory
import k90.SpatialFaceDetectorFactory

import qa0.DefaultFpsCalculatorFactory
import qa0.FpsCalculatorFactory

/**
 *  Default implementation of the [FaceDetectorFactory] interface. This class provides methods to
 *  create face analyzers and detectors for both image and video processing.
 *
 *  @property context The application context.
 *  @property resourcesDatabase The resources used for the detection process.
 *  @param objectConfigurationProvider Object used to get the object configuration used in each
 *  detection.
 *  @param fpsCalculatorFactory Object used to create the fps calculator used in the detection
 *  process.
 *  @param spatialFaceDetectorFactory Factory to create spatial face detectors.
 *  @param sequenceFaceDetectorFactory Factory to create sequential face detectors.
 */
@Keep
class DefaultFaceDetectorFactory @JvmOverloads constructor(
    private val context: Context,
    private val resourcesDatabase: IBlockingResourcesDatabase,
    private val objectConfigurationProvider: ObjectConfigurationProvider =
        DefaultObjectConfigurationProvider(resourcesDatabase),
    private val fpsCalculatorFactory: FpsCalculatorFactory =
        DefaultFpsCalculatorFactory(),
    private val spatialFaceDetectorFactory: SpatialFaceDetectorFactory =
        DefaultSpatialFaceDetectorFactory(objectConfigurationProvider = objectConfigurationProvider),
    private val sequenceFaceDetectorFactory: SequenceFaceDetectorFactory =
        DefaultSequenceFaceDetectorFactory(spatialFaceDetectorFactory = spatialFaceDetectorFactory)
) : FaceDetectorFactory {

    /**
     *  Creates a face analyzer for images.
     *
     *  @param context The application context.
     */
    override fun createImageFaceAnalyzer(context: Context): ObjectDetector<SpatialDetectionResult> =
        createObjectDetector(spatialFaceDetectorFactory.createAnalyzer(context))

    /**
     *  Creates a face detector for images.
     *
     *  @param context The application context.
     */
    override fun createImageFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult> =
        createObjectDetector(sequenceFaceDetectorFactory.createImageDetector(context,
            fpsCalculatorFactory.create()))

    /**
     * Creates a face detector for videos.
     *
     * @param context The application context.
     */
    override fun createVideoFaceDetector(context: Context): ObjectDetector<SequentialDetectionResult> =
        createObjectDetector(sequenceFaceDetectorFactory.createVideoDetector(context,
            fpsCalculatorFactory.create()))

    /**
     *  Creates an [ObjectDetector] based on the given sequential detector. This method is
     *  intended to be used to wrap another sequential detector instance.
     *
     *  @param sequentialObjectDetector The underlying sequential detector instance to be adapted.
     *
     *  @return An [ObjectDetector] instance that adapts the given sequential detector.
     */
    private fun createObjectDetector(sequentialObjectDetector: SequentialObjectDetector):
            ObjectDetector<SequentialDetectionResult> = SequentialObjectDetectorAdapter(
        detector = sequentialObjectDetector
    )

    /**
     *  Creates an [ObjectDetector] based on the given [SpatialObjectDetector] parameter. This method
     *  is intended to be used to wrap another [SpatialObjectDetector] instance.
     *
     *  @param spatialObjectDetector The underlying [SpatialObjectDetector] instance to be adapted.
     *
     *  @return An object detector instance that adapts the given [SpatialObjectDetector].
     */
    private fun createObjectDetector(spatialObjectDetector: SpatialObjectDetector):
            ObjectDetector<SpatialDetectionResult> = SpatialObjectDetectorAdapter(
        detector = spatialObjectDetector
    )
}
