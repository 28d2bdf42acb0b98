// Stand-in for the detection SDK's native-library lists: the native detectors (.so) run on the
// device only, so the host loads none and the bridge detectors' external functions stay unlinked.
package k90

object NativeLibraries {
    @JvmStatic
    fun names(): List<String> = emptyList()
}

object RectangleNativeLibraries {
    @JvmStatic
    fun libraryNames(): List<String> = emptyList()
}

object PassportNativeLibraries {
    @JvmStatic
    fun libraryNames(): List<String> = emptyList()
}
