/*
 * When the view attaches, and again on Retry, the presenter loads labels from the flow and pushes
 * a loading, list or error state to the fragment. Clicks on a label or on Add go back to the flow.
 * The fragment builds one button per label in a LinearLayout. It shows each state with one status
 * line plus the Retry and Add buttons. Only one load runs at a time: a new load disposes the
 * previous subscription, and detaching disposes it too.
 */
package list

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.presentation.base.mvp.BaseMVPFragment
import com.cydaza.rider.presentation.base.mvp.Presenter
import com.cydaza.rider.presentation.journeylabels.JourneyLabelsFlow
import io.reactivex.disposables.Disposable

/** The journey labels' list: each label opens its selection; a new one can be added. */
interface JourneyLabelsListView : PresenterView {
    fun showLoading()
    fun showLabels(labels: List<JourneyLabelOption>)
    fun showError()
}

/** Loads the labels into the list (a failed load shows the error, Retry loads again); opens or adds a label. */
class JourneyLabelsListPresenter(private val flow: JourneyLabelsFlow) : Presenter<JourneyLabelsListView>() {

    /**
     * The running load, kept so that a reload or a detach can cancel it before its result reaches
     * a stale view.
     */
    private var loading: Disposable? = null

    override fun onViewAttached(view: JourneyLabelsListView) {
        super.onViewAttached(view)
        load()
    }

    override fun onViewDetached() {
        loading?.dispose()
        super.onViewDetached()
    }

    fun load() {
        view?.showLoading()
        // Disposing first stops an older, slower load from overwriting the newer result.
        loading?.dispose()
        loading = flow.loadLabels().subscribe({ view?.showLabels(it) }, { view?.showError() })
    }

    fun onLabelClicked(label: JourneyLabelOption) = flow.open(label)

    fun onAddClicked() = flow.add()
}

class JourneyLabelsListFragment : BaseMVPFragment(R.layout.fragment_journey_labels_list), JourneyLabelsListView {

    override val viewClass = JourneyLabelsListView::class.java

    override fun setupViews(view: View) {
        view.requireViewById<View>(R.id.journeyLabelsRetry).setOnClickListener { presenter<JourneyLabelsListPresenter>().load() }
        view.requireViewById<View>(R.id.journeyLabelsAdd).setOnClickListener { presenter<JourneyLabelsListPresenter>().onAddClicked() }
    }

    override fun showLoading() = showStatus(getString(R.string.journey_labels_loading), retry = false)

    override fun showError() = showStatus(getString(R.string.generic_error_retry_message), retry = true)

    override fun showLabels(labels: List<JourneyLabelOption>) {
        val list = requireView().requireViewById<LinearLayout>(R.id.journeyLabelsList)
        list.removeAllViews()
        labels.forEach { label ->
            list.addView(Button(requireContext()).apply {
                text = label.name
                setOnClickListener { presenter<JourneyLabelsListPresenter>().onLabelClicked(label) }
            })
        }
        // An empty list shows the empty-state text; a non-empty list hides the status line by
        // passing null text.
        showStatus(if (labels.isEmpty()) getString(R.string.journey_labels_empty) else null, retry = false)
    }

    private fun showStatus(text: String?, retry: Boolean) {
        val root = requireView()
        root.requireViewById<TextView>(R.id.journeyLabelsStatus).apply {
            this.text = text
            visibility = if (text == null) View.GONE else View.VISIBLE
        }
        root.requireViewById<View>(R.id.journeyLabelsRetry).visibility = if (retry) View.VISIBLE else View.GONE
        // Add is hidden only while an error with Retry is shown. For example, loading (text set,
        // retry false) keeps Add visible, but an error (text set, retry true) hides it.
        root.requireViewById<View>(R.id.journeyLabelsAdd).visibility = if (text == null || !retry) View.VISIBLE else View.GONE
    }
}
