package feedback

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short message to the rider. */
data class FeedbackMessage(val text: String, val isError: Boolean = false)

/** Shows a feedback message at the bottom of the screen. */
object FeedbackBanner {
    fun show(view: View, message: FeedbackMessage) {
        Snackbar.make(view, message.text, if (message.isError) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }
}
