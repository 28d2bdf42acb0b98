/*
 * Shows a suggested reply as a single chip view.
 */
package renderer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydaza.hermes.R
import model.MessageSuggestion

/** A suggested reply as a chip. */
class SuggestionRenderer(private val context: Context) : ItemRenderer<MessageSuggestion> {

    override fun createView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(context).inflate(R.layout.item_chat_suggestion, parent, false)

    /**
     * The layout's root view must itself be a TextView, or this cast throws. viewType stays at the
     * interface default of 0.
     */
    override fun bind(view: View, item: MessageSuggestion) {
        (view as TextView).text = item.text
    }
}
