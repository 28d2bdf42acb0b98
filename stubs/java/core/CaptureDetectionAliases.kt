// Stand-in names: the detection SDK's native-side types under their other package (see k90).
package core

typealias DocumentConfiguration = k90.SpatialObjectDetectorConfiguration
typealias GeometricAnalysisBuilder = k90.GeometricAnalysisBuilder
typealias NativeLibraries = k90.NativeLibraries
typealias DefaultGeometricAnalysisBuilder = k90.DefaultGeometricAnalysisBuilder
