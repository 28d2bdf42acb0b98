// Stand-in for the capture SDK's native-library list: the image-processing .so files run on the
// device only, so the host loads none and ImageUtils' external methods stay unlinked here.
package nativeloader

object NativeLoader {
    @JvmStatic
    fun libraries(): List<String> = emptyList()
}
