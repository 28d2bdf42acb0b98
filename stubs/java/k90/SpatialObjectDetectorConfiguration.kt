// Stand-in for the detection SDK's per-document detector configuration (read by the native
// detectors on the device); here built from the resources database by DefaultObjectConfigurationProvider.
package k90

import android.graphics.Bitmap

data class SpatialObjectDetectorConfiguration(
    val documentId: String,
    val cascadeFileName: String? = null,
    val cascadeFile: String? = null,
    val template: Bitmap? = null,
    val minWidthFactor: Double = 5.0,
    val minHeightFactor: Double = 5.0,
    val maxWidthFactor: Double = 1.5,
    val maxHeightFactor: Double = 1.5,
    val neighbors: Int = 2,
    val scale: Double = 1.1,
    val cascadeXTransformationFactor: Double = 0.0,
    val cascadeYTransformationFactor: Double = 0.0,
    val cascadeWidthTransformationFactor: Double = 1.0,
    val cascadeHeightTransformationFactor: Double = 1.0,
    val isGrayscale: Boolean = true,
    val pyramidRange: Int = 12,
    val pyramidFactor: Double = 0.95,
    val minimumFactor: Double = 2.0,
    val roiFactor: Double = 0.15,
    val thresholdMaximumValue: Double = 1.0,
    val thresholdArea: Int = 35,
    val previousMargin: Int = 2,
    val templateXTransformationFactor: Double = 0.0,
    val templateYTransformationFactor: Double = 0.0,
    val templateWidthTransformationFactor: Double = 1.0,
    val templateHeightTransformationFactor: Double = 1.0
) {
    val isCascadeSupported: Boolean
        get() = cascadeFile != null
}
