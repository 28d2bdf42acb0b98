package z3

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R

/**
 * Where the finish picture screen leads: back, or home to the asset-sharing screen that started it
 * (the ride ended), and the dialogs it asks with.
 */
class Navigator(private val activity: AppCompatActivity) {

    fun goBack() {
        activity.finish()
    }

    fun goToAssetSharingHome() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun showSkipPictureDialog(onSkip: () -> Unit, onTakePicture: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.as_finish_picture_skip_or_take)
            .setPositiveButton(R.string.as_finish_picture_take) { _, _ -> onTakePicture() }
            .setNegativeButton(R.string.as_finish_picture_skip) { _, _ -> onSkip() }
            .show()
    }

    fun showSendPictureDialog(onSkip: () -> Unit, onSend: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.as_finish_picture_send_failed)
            .setPositiveButton(R.string.as_finish_picture_send) { _, _ -> onSend() }
            .setNegativeButton(R.string.as_finish_picture_skip) { _, _ -> onSkip() }
            .show()
    }
}
