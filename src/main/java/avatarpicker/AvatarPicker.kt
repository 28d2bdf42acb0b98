package avatarpicker

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import br.com.bravono.R
import java.io.File

/** A new avatar picture, as the screen shows it. */
data class AvatarBitmap(val bitmap: Bitmap)

/** Where an avatar picture is taken to and read from: files in the app's cache. */
object AvatarFiles {
    private const val CAPTURE = "avatar_capture.jpg"
    private const val PICKED = "avatar_picked.jpg"

    /** Where the camera writes a new picture: the app's FileProvider hands it out (its `images/` cache folder). */
    fun createCaptureUri(context: Context): Uri =
        FileProvider.getUriForFile(context, "br.com.bravono.fileprovider", File(context.cacheDir, "images").apply { mkdirs() }.resolve(CAPTURE))

    /** A file holding the picture at the URI (a picked picture is copied into the cache). */
    fun resolve(context: Context, uri: Uri): File {
        if (uri.scheme == "file") {
            return File(requireNotNull(uri.path))
        }
        val file = File(context.cacheDir, PICKED)
        requireNotNull(context.contentResolver.openInputStream(uri)).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}

/** Asks where a new avatar comes from: the camera or the gallery. */
class AvatarPickerDialog : DialogFragment() {
    private var cameraAction: () -> Unit = {}
    private var galleryAction: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setItems(arrayOf(getString(R.string.avatar_source_camera), getString(R.string.avatar_source_gallery))) { _, which ->
            if (which == 0) cameraAction() else galleryAction()
        }
        .create()

    companion object {
        fun newInstance(cameraAction: () -> Unit, galleryAction: () -> Unit) = AvatarPickerDialog().apply {
            this.cameraAction = cameraAction
            this.galleryAction = galleryAction
        }
    }
}
