/*
 * Shows the current journey label and passes its select and edit actions to a JourneyLabelsFlow.
 * When the fragment attaches, the presenter shows the flow's current label if there is one. The
 * fragment's two buttons call the presenter, which calls the flow.
 */
package selection

import android.view.View
import android.widget.TextView
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.presentation.base.mvp.BaseMVPFragment
import com.cydaza.rider.presentation.base.mvp.Presenter
import com.cydaza.rider.presentation.journeylabels.JourneyLabelsFlow

/** A journey label: its name and description; it can be selected for the journey or edited. */
interface JourneyLabelSelectionView : PresenterView {
    fun showLabel(label: JourneyLabelOption)
}

/**
 * Keeps no state of its own. What shows and what each button does both come from the flow.
 */
class JourneyLabelSelectionPresenter(private val flow: JourneyLabelsFlow) : Presenter<JourneyLabelSelectionView>() {

    override fun onViewAttached(view: JourneyLabelSelectionView) {
        super.onViewAttached(view)
        // With no current label nothing is shown, and the views keep their layout text.
        flow.current?.let(view::showLabel)
    }

    fun onSelectClicked() = flow.select()

    fun onEditClicked() = flow.edit()
}

class JourneyLabelSelectionFragment : BaseMVPFragment(R.layout.fragment_journey_label_selection), JourneyLabelSelectionView {

    override val viewClass = JourneyLabelSelectionView::class.java

    override fun setupViews(view: View) {
        // Each listener looks the presenter up when clicked instead of holding a reference to it.
        view.requireViewById<View>(R.id.journeyLabelSelect).setOnClickListener { presenter<JourneyLabelSelectionPresenter>().onSelectClicked() }
        view.requireViewById<View>(R.id.journeyLabelEdit).setOnClickListener { presenter<JourneyLabelSelectionPresenter>().onEditClicked() }
    }

    /**
     * Uses requireView, so this must run while the fragment has its view, or it throws.
     */
    override fun showLabel(label: JourneyLabelOption) {
        requireView().requireViewById<TextView>(R.id.journeyLabelName).text = label.name
        requireView().requireViewById<TextView>(R.id.journeyLabelDescription).text = label.description
    }
}
