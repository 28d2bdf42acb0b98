package webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.StringRes

/**
 * Asks the camera, through the system's chooser under [title], for a picture written to the given
 * address; the result is that address, or null when no picture was taken.
 */
class ImageChooserContract(@StringRes private val title: Int) : ActivityResultContract<Uri, Uri?>() {

    private var output: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        output = input
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return Intent.createChooser(capture, context.getString(title))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data ?: output else null
}
