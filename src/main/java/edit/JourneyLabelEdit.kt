/*
 * Edits a journey label's name. When the view attaches, the presenter fills the field from the
 * flow's current label. On save it either shows the required-name error or hands the trimmed name
 * to the flow. The fragment reads the field on click and passes it to the presenter.
 */
package edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.presentation.base.mvp.BaseMVPFragment
import com.cydaza.rider.presentation.base.mvp.Presenter
import com.cydaza.rider.presentation.journeylabels.JourneyLabelsFlow

/** A journey label's name being edited, or a new label's. */
interface JourneyLabelEditView : PresenterView {
    fun showName(name: String?)
    fun showNameRequired()
}

/** Saves the typed name in the flow; an empty name is refused. */
class JourneyLabelEditPresenter(private val flow: JourneyLabelsFlow) : Presenter<JourneyLabelEditView>() {

    override fun onViewAttached(view: JourneyLabelEditView) {
        super.onViewAttached(view)
        // A null current label leaves the field empty, as for a new label.
        view.showName(flow.current?.name)
    }

    fun onSaveClicked(name: String) {
        // Blank includes whitespace only, so "   " is refused rather than saved as an empty name.
        if (name.isBlank()) {
            view?.showNameRequired()
        } else {
            // Trimming means " Work " is saved as "Work".
            flow.save(name.trim())
        }
    }
}

class JourneyLabelEditFragment : BaseMVPFragment(R.layout.fragment_journey_label_edit), JourneyLabelEditView {

    override val viewClass = JourneyLabelEditView::class.java

    override fun setupViews(view: View) {
        view.requireViewById<View>(R.id.journeyLabelSave).setOnClickListener {
            presenter<JourneyLabelEditPresenter>().onSaveClicked(view.requireViewById<EditText>(R.id.journeyLabelNameField).text.toString())
        }
    }

    override fun showName(name: String?) {
        requireView().requireViewById<EditText>(R.id.journeyLabelNameField).setText(name)
    }

    override fun showNameRequired() {
        requireView().requireViewById<TextView>(R.id.journeyLabelError).visibility = View.VISIBLE
    }
}
