/*
 * Renders the place search: typed text goes to the presenter, which answers through
 * showSuggestions, showNoSuggestions or showError. The presenter is looked up from the host screen
 * when the view is attached and dropped on detach, so text changes and taps outside that span
 * reach nobody.
 */
package suggestion

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.rider.presentation.utils.hostScreen

/** The search field and the list of places found; it takes its presenter from the screen. */
class SuggestionListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SuggestionListView {

    private var presenter: SuggestionListPresenter? = null
    private lateinit var query: EditText
    private lateinit var list: LinearLayout
    private lateinit var message: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The inflated layout must hold these three ids; requireViewById throws when one is
        // missing.
        query = requireViewById(R.id.suggestion_query)
        list = requireViewById(R.id.suggestion_list)
        message = requireViewById(R.id.suggestion_message)
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query, which the presenter treats as blank.
                presenter?.onQueryChanged(s?.toString().orEmpty())
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = context.hostScreen<PresenterHost>().findPresenter<SuggestionListPresenter>(SuggestionListView::class.java)
            .also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        // Detaching first lets the presenter dispose its pending search before the reference is
        // cleared.
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun showSuggestions(suggestions: List<Suggestion>) {
        message.visibility = View.GONE
        // The list is rebuilt from scratch on each result, so an empty list simply clears it, as a
        // blank query does.
        list.removeAllViews()
        suggestions.forEach { suggestion ->
            val item = LayoutInflater.from(context).inflate(R.layout.suggestion_item, list, false)
            item.requireViewById<TextView>(R.id.suggestion_name).text = suggestion.name
            item.requireViewById<TextView>(R.id.suggestion_address).text = suggestion.address
            // Each row captures its own suggestion, so a tap reports the place shown on that row.
            item.setOnClickListener { presenter?.onSuggestionPicked(suggestion) }
            list.addView(item)
        }
    }

    override fun showNoSuggestions() = showMessage(R.string.get_suggestion_no_results)

    override fun showError() = showMessage(R.string.get_suggestion_error)

    private fun showMessage(text: Int) {
        // Messages replace the list rather than sit beside it.
        list.removeAllViews()
        message.setText(text)
        message.visibility = View.VISIBLE
    }
}
