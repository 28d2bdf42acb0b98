package feedback

import android.view.View
import androidx.core.content.ContextCompat
import br.com.bravono.R
import com.google.android.material.snackbar.Snackbar
import ui.TextResource

/** The kind of a feedback message, which gives its colour. */
enum class FeedbackType {
    ERROR
}

/** A short message to the user and its kind. */
class FeedbackMessage(val text: TextResource, val type: FeedbackType)

/** Shows a feedback message as a banner over the given view's screen. */
object FeedbackBanner {
    fun show(view: View, message: FeedbackMessage) {
        val banner = Snackbar.make(view, message.text.resolve(view.context), Snackbar.LENGTH_LONG)
        when (message.type) {
            FeedbackType.ERROR -> banner.setBackgroundTint(ContextCompat.getColor(view.context, R.color.default_action_negative))
        }
        banner.show()
    }
}
