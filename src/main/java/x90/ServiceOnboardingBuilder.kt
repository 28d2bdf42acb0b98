package x90

/**
 * The native-bridge detector base under its other name.
 */
typealias ServiceOnboardingBuilder = SpatialObjectDetectorBase
