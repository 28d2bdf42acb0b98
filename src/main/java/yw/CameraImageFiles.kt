package yw

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Where the camera writes a picture: a new file in the app's cache, handed to the camera through the
 * app's file provider, and the file back from its URI.
 */
object CameraImageFiles {

    private fun folder(context: Context) = File(context.cacheDir, "camera").apply { mkdirs() }

    fun createImageUri(context: Context): Uri =
        FileProvider.getUriForFile(
            context,
            context.packageName + ".movo.fileprovider",
            File(folder(context), "camera_${System.currentTimeMillis()}.jpg")
        )

    /** The picture's file, when the camera wrote one at the URI. */
    fun fileFromUri(context: Context, uri: Uri): File? =
        uri.lastPathSegment?.let { File(folder(context), it) }?.takeIf { it.isFile && it.length() > 0 }
}
