package files

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Copies picked content into a file of the app's cache, so a web page can be handed a file address.
 */
object FileUriResolver {
    fun toFile(context: Context, uri: Uri): File {
        val file = File.createTempFile("upload", null, context.cacheDir)
        requireNotNull(context.contentResolver.openInputStream(uri)) { "Cannot read $uri" }.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
