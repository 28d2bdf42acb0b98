/*
 * Collects the settings for one detection pass over a camera frame into an immutable value, and
 * checks them before that value exists. Callers fill the nested Builder through chained setters,
 * each of which changes the builder and returns it, and then call build. build supplies defaults
 * for the viewport, focus point and reference rectangle, folds the exposure, focus, light-blob and
 * flash settings into one ImageAnalysis, and decides which object identifiers apply. copyFrom runs
 * the other way, loading an existing Request back into a builder so a variant can be made. Both
 * classes write their own equals, hashCode and toString, which must be kept in step with their
 * fields.
 */
package com.zenratro.detect

import androidx.annotation.Keep
import com.zenratro.graphics.Frame
import com.zenratro.math.geometry.Rectangle
import com.zenratro.math.geometry.Vector2
import detection.DetectionMode
import detection.ObjectIdentifierCollection

/**
 * Immutable result of Builder.build. The constructor is private, so callers reach it through the
 * builder, where the frame, viewport, focus point and identifier rules are enforced. Every
 * property here is non-null because build turns each nullable builder value into a default or
 * throws.
 */
@Keep
data class Request private constructor(
    val actualDetection: Rectangle,
    val analyze: Boolean,
    val detectionMode: DetectionMode,
    val frame: Frame,
    val imageAnalysis: ImageAnalysis,
    val maxBoundary: Rectangle,
    val minBoundary: Rectangle,
    val mirrored: Boolean,
    val objectIdentifierCollection: ObjectIdentifierCollection,
    val rectangleHelp: Boolean,
    val referenceObject: Rectangle,
    val scale: Double,
    val tightness: String,
    val useCropAlgorithm: Boolean,
    val viewport: Rectangle,
    val viewportFocusPoint: Vector2,
)
{
    /**
     * Mutable holder for a Request's settings. Setters can be called in any order and repeated,
     * with the last value winning, since nothing is checked until build. The nullable fields are
     * the values that build either derives (viewport, focus point, reference) or requires (frame,
     * identifiers). The others start from the defaults shown and reach the Request unchanged
     * unless a setter overrides them. equals and hashCode read this mutable state, so a builder's
     * hash changes after any setter call; it should not be held in a hash-based collection while
     * it is still being filled.
     */
    @Keep
    data class Builder(
        private var actualDetection: Rectangle = Rectangle.empty(),
        private var analyze: Boolean = true,
        private var frame: Frame? = null,
        private var detectionMode: DetectionMode = DetectionMode.NONE,
        private var maxBoundary: Rectangle = Rectangle.empty(),
        private var minBoundary: Rectangle = Rectangle.empty(),
        private var mirrored: Boolean = false,
        private var viewport: Rectangle? = null,
        private var viewportFocusPoint: Vector2? = null,
        private var referenceObject: Rectangle? = null,
        private var scale: Double = 1.1,
        private var tightness: String = "loose",
        private var underExposureDetectionEnabled: Boolean = false,
        private var underExposureThreshold: Int = 35,
        private var overExposureDetectionEnabled: Boolean = false,
        private var overExposureThreshold: Int = 230,
        private var outOfFocusDetectionEnabled: Boolean = false,
        private var outOfFocusThreshold: Double = 600.0,
        private var detectLightBlobs: Boolean = false,
        private var lightBlobMinArea: Double = 2500.0,
        private var lightBlobMaxArea: Double = 250000.0,
        private var lightBlobIntensity: Double = 245.0,
        private var detectCameraFlash: Boolean = false,
        private var cameraFlashMinArea: Double = 225.0,
        private var cameraFlashMaxArea: Double = 90000.0,
        private var cameraFlashIntensity: Double = 245.0,
        private var rectangleHelp: Boolean = false,
        private var objectIdentifierCollection: ObjectIdentifierCollection? = null,
        private var objectIdentifiers: List<String>? = null,
        private var useCropAlgorithm: Boolean = false,
    )
    {


        // Each setter assigns one field and returns this same builder through apply, so calls can
        // be chained. None of them checks its argument; all checking waits for build.
        fun actualDetection(value: Rectangle) = apply { actualDetection = value }

        fun analyze(value: Boolean) = apply { analyze = value }

        // Turns the builder's current state into a Request. It throws IllegalArgumentException
        // when the frame is missing, when the focus point lies beyond the viewport size, or when
        // identifiers were given in neither form. build only reads the builder's fields, so it can
        // be called again after more setters to make another request.
        fun build(): Request
        {
            // The frame is checked first because the default viewport below is sized from it.
            val image = frame ?: throw IllegalArgumentException("A request cannot be filed " +
                    "without a frame to scrutinize.")

            // A missing reference becomes Rectangle.empty(), so Request.referenceObject is never
            // null and consumers need no null check.
            val reference = referenceObject ?: Rectangle.empty()

            var _viewport = viewport

            // Without an explicit viewport the whole frame is used: a rectangle at the origin
            // whose last two arguments are the frame's width and height. For a 1920 by 1080 frame
            // that is 0, 0, 1920, 1080.
            if (_viewport == null)
            {
                _viewport = Rectangle(
                    0.0,
                    0.0,
                    image.dimensions.width.toDouble(),
                    image.dimensions.height.toDouble()
                )
            }

            // The dimensions come from the resolved viewport, so an explicitly set viewport's own
            // size governs both the default focus point and the bounds check below.
            val viewportDimension = _viewport.dimensions

            // The default focus point is half the viewport's dimensions, so a viewport whose
            // dimensions are 1920 by 1080 gives 960 by 540. An explicitly set point is used as
            // given.
            val focusPoint = (viewportFocusPoint ?: (viewportDimension / 2))

            // The point is bounded by the viewport's size only, not by its position, so the check
            // treats it as measured from the viewport's own corner. A point equal to the size on
            // an axis passes. Writing the test as a negated less-or-equal also rejects NaN
            // coordinates, because any comparison with NaN is false. For a 1920 by 1080 viewport,
            // a point of 1921 by 100 throws, while 1920 by 1080 is accepted.
            if (!(focusPoint.x <= viewportDimension.x) ||
                !(focusPoint.y <= viewportDimension.y))
            {
                // The message carries both coordinates and both dimensions, so a failing caller
                // can see which axis went past the edge.
                throw IllegalArgumentException(
                    buildString {
                        append("The viewport focus point (")
                        append(focusPoint.x.toString())
                        append(" x ")
                        append(focusPoint.y.toString())
                        append(") can not lie outside of the viewport (")
                        append(viewportDimension.x.toString())
                        append(" x ")
                        append(viewportDimension.y.toString())
                        append(").")
                    }
                )
            }

            // The Request stores these fourteen image-quality fields only inside this
            // ImageAnalysis, which is why copyFrom reads them back through request.imageAnalysis.
            val imageAnalysisParameters = ImageAnalysis(
                underExposureDetectionEnabled = underExposureDetectionEnabled,
                underExposureThreshold = underExposureThreshold,
                overExposureDetectionEnabled = overExposureDetectionEnabled,
                overExposureThreshold = overExposureThreshold,
                outOfFocusDetectionEnabled = outOfFocusDetectionEnabled,
                outOfFocusThreshold = outOfFocusThreshold,
                detectLightBlobs = detectLightBlobs,
                lightBlobMinArea = lightBlobMinArea,
                lightBlobMaxArea = lightBlobMaxArea,
                lightBlobIntensity = lightBlobIntensity,
                detectCameraFlash = detectCameraFlash,
                cameraFlashMinArea = cameraFlashMinArea,
                cameraFlashMaxArea = cameraFlashMaxArea,
                cameraFlashIntensity = cameraFlashIntensity
            )

            // Explicit identifiers take precedence over a preset collection
            val identifiers = objectIdentifiers

            // A non-null identifier list is wrapped in a new collection even when it is empty, and
            // the preset collection is then ignored. build throws only when both are null. Because
            // the builder keeps both fields, setting a list after copyFrom replaces the copied
            // collection.
            val collection = (if (identifiers != null) ObjectIdentifierCollection(identifiers)
                else objectIdentifierCollection)
                ?: throw IllegalArgumentException("No object identifiers given.")

            // Every argument here is non-null: the frame, viewport, focus point, reference and
            // collection were resolved above, and the rest carry non-null defaults.
            return Request(
                actualDetection = actualDetection,
                analyze = analyze,
                detectionMode = detectionMode,
                frame = image,
                imageAnalysis = imageAnalysisParameters,
                maxBoundary = maxBoundary,
                minBoundary = minBoundary,
                mirrored = mirrored,
                objectIdentifierCollection = collection,
                rectangleHelp = rectangleHelp,
                referenceObject = reference,
                scale = scale,
                tightness = tightness,
                useCropAlgorithm = useCropAlgorithm,
                viewport = _viewport,
                viewportFocusPoint = focusPoint
            )
        }

        fun cameraFlashIntensity(value: Double) = apply { cameraFlashIntensity = value }

        fun cameraFlashMaxArea(value: Double) = apply { cameraFlashMaxArea = value }

        fun cameraFlashMinArea(value: Double) = apply { cameraFlashMinArea = value }

        // Loads the values of an existing Request into this builder through its setters and
        // returns this builder, so a caller can change a few settings and build a variant. The
        // copied viewport and focus point become fixed values. Replacing the frame afterwards
        // therefore does not resize the viewport the way the build default would.
        fun copyFrom(request: Request): Builder
        {
            return actualDetection(request.actualDetection)
                .cameraFlashMinArea(request.imageAnalysis.cameraFlashMinArea)
                .cameraFlashMaxArea(request.imageAnalysis.cameraFlashMaxArea)
                .cameraFlashIntensity(request.imageAnalysis.cameraFlashIntensity)
                .detectionMode(request.detectionMode)
                .detectCameraFlash(request.imageAnalysis.detectCameraFlash)
                .detectLightBlobs(request.imageAnalysis.detectLightBlobs)
                .frame(request.frame)
                .lightBlobIntensity(request.imageAnalysis.lightBlobIntensity)
                .lightBlobMaxArea(request.imageAnalysis.lightBlobMaxArea)
                .lightBlobMinArea(request.imageAnalysis.lightBlobMinArea)
                .maxBoundary(request.maxBoundary)
                .minBoundary(request.minBoundary)
                .mirrored(request.mirrored)
                .objectIdentifierCollection(request.objectIdentifierCollection)
                .outOfFocusDetectionEnabled(request.imageAnalysis.outOfFocusDetectionEnabled)
                .outOfFocusThreshold(request.imageAnalysis.outOfFocusThreshold)
                .overExposureDetectionEnabled(request.imageAnalysis.overExposureDetectionEnabled)
                .overExposureThreshold(request.imageAnalysis.overExposureThreshold)
                .rectangleHelp(request.rectangleHelp)
                .referenceObject(request.referenceObject)
                .scale(request.scale)
                .tightness(request.tightness)
                .underExposureDetectionEnabled(request.imageAnalysis.underExposureDetectionEnabled)
                .underExposureThreshold(request.imageAnalysis.underExposureThreshold)
                .viewport(request.viewport)
                .viewportFocusPoint(request.viewportFocusPoint)
                .useCropAlgorithm(request.useCropAlgorithm)
        }

        fun detectCameraFlash(value: Boolean) = apply { detectCameraFlash = value }

        fun detectLightBlobs(value: Boolean) = apply { detectLightBlobs = value }

        fun detectionMode(value: DetectionMode) = apply { detectionMode = value }

        // Compares field by field in declaration order and returns at the first difference. The
        // identifier list and the preset collection are compared separately, so two builders that
        // would build equal requests can still differ here. A field added to the builder needs a
        // check here, a term in hashCode and an entry in toString.
        override fun equals(other: Any?): Boolean
        {
            if (this === other)
            {
                return true
            }

            if (other !is Builder)
            {
                return false
            }

            if (actualDetection != other.actualDetection)
            {
                return false
            }

            if (analyze != other.analyze)
            {
                return false
            }

            if (frame != other.frame)
            {
                return false
            }

            if (detectionMode != other.detectionMode)
            {
                return false
            }

            if (maxBoundary != other.maxBoundary)
            {
                return false
            }

            if (minBoundary != other.minBoundary)
            {
                return false
            }

            if (mirrored != other.mirrored)
            {
                return false
            }

            if (viewport != other.viewport)
            {
                return false
            }

            if (viewportFocusPoint != other.viewportFocusPoint)
            {
                return false
            }

            if (referenceObject != other.referenceObject)
            {
                return false
            }

            // Doubles are compared with compareTo rather than ==, which gives Double's total
            // order: NaN equals NaN and 0.0 differs from -0.0. Double.hashCode takes the same
            // view, so equal builders hash alike.
            if (scale.compareTo(other.scale) != 0)
            {
                return false
            }

            if (tightness != other.tightness)
            {
                return false
            }

            if (underExposureDetectionEnabled != other.underExposureDetectionEnabled)
            {
                return false
            }

            if (underExposureThreshold != other.underExposureThreshold)
            {
                return false
            }

            if (overExposureDetectionEnabled != other.overExposureDetectionEnabled)
            {
                return false
            }

            if (overExposureThreshold != other.overExposureThreshold)
            {
                return false
            }

            if (outOfFocusDetectionEnabled != other.outOfFocusDetectionEnabled)
            {
                return false
            }

            if (outOfFocusThreshold.compareTo(other.outOfFocusThreshold) != 0)
            {
                return false
            }

            if (detectLightBlobs != other.detectLightBlobs)
            {
                return false
            }

            if (lightBlobMinArea.compareTo(other.lightBlobMinArea) != 0)
            {
                return false
            }

            if (lightBlobMaxArea.compareTo(other.lightBlobMaxArea) != 0)
            {
                return false
            }

            if (lightBlobIntensity.compareTo(other.lightBlobIntensity) != 0)
            {
                return false
            }

            if (detectCameraFlash != other.detectCameraFlash)
            {
                return false
            }

            if (cameraFlashMinArea.compareTo(other.cameraFlashMinArea) != 0)
            {
                return false
            }

            if (cameraFlashMaxArea.compareTo(other.cameraFlashMaxArea) != 0)
            {
                return false
            }

            if (cameraFlashIntensity.compareTo(other.cameraFlashIntensity) != 0)
            {
                return false
            }

            if (rectangleHelp != other.rectangleHelp)
            {
                return false
            }

            if (objectIdentifierCollection != other.objectIdentifierCollection)
            {
                return false
            }

            if (objectIdentifiers != other.objectIdentifiers)
            {
                return false
            }

            if (useCropAlgorithm != other.useCropAlgorithm)
            {
                return false
            }

            return true
        }

        fun frame(value: Frame) = apply { frame = value }

        // Builds a polynomial with base 31 over the same fields that equals checks, in the same
        // order, so builders that compare equal hash equal; Int overflow simply wraps. Booleans
        // add 1 or 0 and null fields add 0, so an unset frame or viewport contributes nothing
        // beyond the multiplication.
        override fun hashCode(): Int
        {
            var result = actualDetection.hashCode()
            result = 31 * result + (if (analyze) 1 else 0)
            result = 31 * result + (frame?.hashCode() ?: 0)
            result = 31 * result + detectionMode.hashCode()
            result = 31 * result + maxBoundary.hashCode()
            result = 31 * result + minBoundary.hashCode()
            result = 31 * result + (if (mirrored) 1 else 0)
            result = 31 * result + (viewport?.hashCode() ?: 0)
            result = 31 * result + (viewportFocusPoint?.hashCode() ?: 0)
            result = 31 * result + (referenceObject?.hashCode() ?: 0)
            result = 31 * result + scale.hashCode()
            result = 31 * result + tightness.hashCode()
            result = 31 * result + (if (underExposureDetectionEnabled) 1 else 0)
            result = 31 * result + underExposureThreshold.hashCode()
            result = 31 * result + (if (overExposureDetectionEnabled) 1 else 0)
            result = 31 * result + overExposureThreshold.hashCode()
            result = 31 * result + (if (outOfFocusDetectionEnabled) 1 else 0)
            result = 31 * result + outOfFocusThreshold.hashCode()
            result = 31 * result + (if (detectLightBlobs) 1 else 0)
            result = 31 * result + lightBlobMinArea.hashCode()
            result = 31 * result + lightBlobMaxArea.hashCode()
            result = 31 * result + lightBlobIntensity.hashCode()
            result = 31 * result + (if (detectCameraFlash) 1 else 0)
            result = 31 * result + cameraFlashMinArea.hashCode()
            result = 31 * result + cameraFlashMaxArea.hashCode()
            result = 31 * result + cameraFlashIntensity.hashCode()
            result = 31 * result + (if (rectangleHelp) 1 else 0)
            result = 31 * result + (objectIdentifierCollection?.hashCode() ?: 0)
            result = 31 * result + (objectIdentifiers?.hashCode() ?: 0)
            result = 31 * result + (if (useCropAlgorithm) 1 else 0)

            return result
        }

        fun lightBlobIntensity(value: Double) = apply { lightBlobIntensity = value }

        fun lightBlobMaxArea(value: Double) = apply { lightBlobMaxArea = value }

        fun lightBlobMinArea(value: Double) = apply { lightBlobMinArea = value }

        fun maxBoundary(value: Rectangle) = apply { maxBoundary = value }

        fun minBoundary(value: Rectangle) = apply { minBoundary = value }

        fun mirrored(value: Boolean) = apply { mirrored = value }

        fun objectIdentifierCollection(
            value: ObjectIdentifierCollection
        ) = apply { objectIdentifierCollection = value }

        // Kept apart from objectIdentifierCollection. At build, a non-null list here wins over any
        // collection.
        fun objectIdentifiers(value: List<String>) = apply { objectIdentifiers = value }

        fun outOfFocusDetectionEnabled(value: Boolean) = apply { outOfFocusDetectionEnabled = value }

        fun outOfFocusThreshold(value: Double) = apply { outOfFocusThreshold = value }

        fun overExposureDetectionEnabled(value: Boolean) = apply { overExposureDetectionEnabled = value }

        fun overExposureThreshold(value: Int) = apply { overExposureThreshold = value }

        fun rectangleHelp(value: Boolean) = apply { rectangleHelp = value }

        // Accepts null, which clears an earlier reference; build then substitutes
        // Rectangle.empty().
        fun referenceObject(value: Rectangle?) = apply { referenceObject = value }

        fun scale(value: Double) = apply { scale = value }

        fun tightness(value: String) = apply { tightness = value }

        // Lists every builder field in declaration order. Unresolved values show as null, since no
        // defaults are derived until build.
        override fun toString(): String
        {
            return buildString {
                append("Builder(")
                append("actualDetection=")
                append(actualDetection)
                append(", analyze=")
                append(analyze)
                append(", frame=")
                append(frame)
                append(", detectionMode=")
                append(detectionMode)
                append(", maxBoundary=")
                append(maxBoundary)
                append(", minBoundary=")
                append(minBoundary)
                append(", mirrored=")
                append(mirrored)
                append(", viewport=")
                append(viewport)
                append(", viewportFocusPoint=")
                append(viewportFocusPoint)
                append(", referenceObject=")
                append(referenceObject)
                append(", scale=")
                append(scale)
                append(", tightness=")
                append(tightness)
                append(", underExposureDetectionEnabled=")
                append(underExposureDetectionEnabled)
                append(", underExposureThreshold=")
                append(underExposureThreshold)
                append(", overExposureDetectionEnabled=")
                append(overExposureDetectionEnabled)
                append(", overExposureThreshold=")
                append(overExposureThreshold)
                append(", outOfFocusDetectionEnabled=")
                append(outOfFocusDetectionEnabled)
                append(", outOfFocusThreshold=")
                append(outOfFocusThreshold)
                append(", detectLightBlobs=")
                append(detectLightBlobs)
                append(", lightBlobMinArea=")
                append(lightBlobMinArea)
                append(", lightBlobMaxArea=")
                append(lightBlobMaxArea)
                append(", lightBlobIntensity=")
                append(lightBlobIntensity)
                append(", detectCameraFlash=")
                append(detectCameraFlash)
                append(", cameraFlashMinArea=")
                append(cameraFlashMinArea)
                append(", cameraFlashMaxArea=")
                append(cameraFlashMaxArea)
                append(", cameraFlashIntensity=")
                append(cameraFlashIntensity)
                append(", rectangleHelp=")
                append(rectangleHelp)
                append(", objectIdentifierCollection=")
                append(objectIdentifierCollection)
                append(", objectIdentifiers=")
                append(objectIdentifiers)
                append(", useCropAlgorithm=")
                append(useCropAlgorithm)
                append(")")
            }
        }

        fun underExposureDetectionEnabled(value: Boolean) = apply { underExposureDetectionEnabled = value }

        fun underExposureThreshold(value: Int) = apply { underExposureThreshold = value }

        fun useCropAlgorithm(value: Boolean) = apply { useCropAlgorithm = value }

        fun viewport(value: Rectangle) = apply { viewport = value }

        // Accepts null, which clears an explicit point so that build falls back to half the
        // viewport's dimensions.
        fun viewportFocusPoint(value: Vector2?) = apply { viewportFocusPoint = value }
    }

    /**
     * Compares all sixteen constructor properties. The fourteen image settings are checked
     * together through ImageAnalysis equality, and scale uses compareTo for the same Double
     * ordering as in the builder. When a property is added, this, hashCode and toString must all
     * be kept aligned with the constructor.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }

        if (other !is Request)
        {
            return false
        }

        if (actualDetection != other.actualDetection)
        {
            return false
        }

        if (analyze != other.analyze)
        {
            return false
        }

        if (detectionMode != other.detectionMode)
        {
            return false
        }

        if (frame != other.frame)
        {
            return false
        }

        // This single check decides all the exposure, focus, light-blob and flash settings at
        // once, so it rests on ImageAnalysis having its own value equality.
        if (imageAnalysis != other.imageAnalysis)
        {
            return false
        }

        if (maxBoundary != other.maxBoundary)
        {
            return false
        }

        if (minBoundary != other.minBoundary)
        {
            return false
        }

        if (mirrored != other.mirrored)
        {
            return false
        }

        if (objectIdentifierCollection != other.objectIdentifierCollection)
        {
            return false
        }

        if (rectangleHelp != other.rectangleHelp)
        {
            return false
        }

        if (referenceObject != other.referenceObject)
        {
            return false
        }

        if (scale.compareTo(other.scale) != 0)
        {
            return false
        }

        if (tightness != other.tightness)
        {
            return false
        }

        if (useCropAlgorithm != other.useCropAlgorithm)
        {
            return false
        }

        if (viewport != other.viewport)
        {
            return false
        }

        if (viewportFocusPoint != other.viewportFocusPoint)
        {
            return false
        }

        return true
    }

    /**
     * Same base-31 scheme as the builder, but with no null cases, since build leaves every
     * property non-null. It covers the same sixteen properties as equals, so equal requests hash
     * alike, provided ImageAnalysis and the other nested types keep their own equals and hashCode
     * consistent.
     */
    override fun hashCode(): Int
    {
        var result = actualDetection.hashCode()
        result = 31 * result + (if (analyze) 1 else 0)
        result = 31 * result + detectionMode.hashCode()
        result = 31 * result + frame.hashCode()
        result = 31 * result + imageAnalysis.hashCode()
        result = 31 * result + maxBoundary.hashCode()
        result = 31 * result + minBoundary.hashCode()
        result = 31 * result + (if (mirrored) 1 else 0)
        result = 31 * result + objectIdentifierCollection.hashCode()
        result = 31 * result + (if (rectangleHelp) 1 else 0)
        result = 31 * result + referenceObject.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + tightness.hashCode()
        result = 31 * result + (if (useCropAlgorithm) 1 else 0)
        result = 31 * result + viewport.hashCode()
        result = 31 * result + viewportFocusPoint.hashCode()

        return result
    }

    /**
     * Prints all sixteen properties in declaration order. The frame, image settings and collection
     * appear through their own toString, so the output is as long as those make it.
     */
    override fun toString(): String
    {
        return buildString {
            append("Request(")
            append("actualDetection=")
            append(actualDetection)
            append(", analyze=")
            append(analyze)
            append(", detectionMode=")
            append(detectionMode)
            append(", frame=")
            append(frame)
            append(", imageAnalysis=")
            append(imageAnalysis)
            append(", maxBoundary=")
            append(maxBoundary)
            append(", minBoundary=")
            append(minBoundary)
            append(", mirrored=")
            append(mirrored)
            append(", objectIdentifierCollection=")
            append(objectIdentifierCollection)
            append(", rectangleHelp=")
            append(rectangleHelp)
            append(", referenceObject=")
            append(referenceObject)
            append(", scale=")
            append(scale)
            append(", tightness=")
            append(tightness)
            append(", useCropAlgorithm=")
            append(useCropAlgorithm)
            append(", viewport=")
            append(viewport)
            append(", viewportFocusPoint=")
            append(viewportFocusPoint)
            append(")")
        }
    }
}
