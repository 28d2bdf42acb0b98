package detection

/**
 * The native-bridge detector base under its other name.
 */
typealias BridgeSpatialObjectDetector = x90.SpatialObjectDetectorBase
