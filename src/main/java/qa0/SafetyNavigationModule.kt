package qa0

import java.io.File

/**
 * File helpers for captured images.
 */
object SafetyNavigationModule {
    @JvmStatic
    fun readBytes(file: File): ByteArray = file.readBytes()

    @JvmStatic
    fun deleteFile(file: File): Boolean = file.delete()
}
