package feedback

import android.view.View
import androidx.core.content.ContextCompat
import br.com.bravono.R
import com.google.android.material.snackbar.Snackbar
import ui.TextResource

/** The kind of a feedback message, which gives its colour. */
enum class FeedbackType {
    ERROR,
    SUCCESS
}

/** A short message to the user and its kind. */
class FeedbackMessage(val text: TextResource, val type: FeedbackType)

/** Shows a feedback message as a banner over the given view's screen. */
object FeedbackBanner {
    fun show(rootView: View, feedbackMessage: FeedbackMessage) {
        val banner = Snackbar.make(rootView, feedbackMessage.text.resolve(rootView.context), Snackbar.LENGTH_LONG)
        when (feedbackMessage.type) {
            FeedbackType.ERROR -> banner.setBackgroundTint(ContextCompat.getColor(rootView.context, R.color.default_action_negative))
            FeedbackType.SUCCESS -> banner.setBackgroundTint(ContextCompat.getColor(rootView.context, R.color.feedback_success))
        }
        banner.show()
    }
}
