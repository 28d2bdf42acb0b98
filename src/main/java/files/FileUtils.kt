package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Files a web page is handed: a new image file the camera writes to, and copies of picked content.
 */
object FileUtils {

    /** The address, readable and writable by the camera app, of a new image file in the app's cache. */
    fun createImageUri(context: Context): Uri {
        val directory = File(context.cacheDir, IMAGES_DIRECTORY).apply { mkdirs() }
        val file = File.createTempFile("image", ".jpg", directory)
        return FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)
    }

    /** A copy of the content at [uri] in a file of the app's cache. */
    fun copyToFile(context: Context, uri: Uri): File = FileUriResolver.toFile(context, uri)

    private const val IMAGES_DIRECTORY = "images"
    private const val AUTHORITY_SUFFIX = ".fileprovider"
}
