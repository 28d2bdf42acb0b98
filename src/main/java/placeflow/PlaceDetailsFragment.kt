/*
 * Implements PlaceDetailsView as a fragment. It inflates the details layout, wires the address,
 * save and delete buttons to a PlaceDetailsPresenter found through the hosting screen, and renders
 * what that presenter sends back. Two activity-result launchers carry the outside steps. The
 * suggestion picker's name, address and coordinates go to onAddressPicked. The confirm screen's
 * UserLocation goes to onPointConfirmed. The presenter is attached once the view exists and
 * detached in onDestroyView.
 */
package placeflow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.cydaza.rider.presentation.utils.hostScreen
import suggestion.GetSuggestionNavigator
import zd.UserLocation

/**
 * The place's name (for a favourite or another place), its address, Save (through the map confirm of its
 * pickup point) and, for a saved place, Delete.
 */
class PlaceDetailsFragment : Fragment(), PlaceDetailsView {

    private var presenter: PlaceDetailsPresenter? = null

    /**
     * registerForActivityResult must be called before the fragment is created, which is why both
     * launchers are field initializers.
     */
    private val pickAddress = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled pick, or one without data, changes nothing. Missing coordinates arrive as
        // 0.0, not null, so the place still counts as having a point.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            presenter?.onAddressPicked(
                data.getStringExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_NAME),
                data.getStringExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_ADDRESS),
                data.getDoubleExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LATITUDE, 0.0),
                data.getDoubleExtra(GetSuggestionNavigator.EXTRA_SUGGESTION_LONGITUDE, 0.0)
            )
        }
    }

    private val confirmPoint = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val confirmed = result.data?.getSerializableExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE) as? UserLocation
        // A missing extra or a failed cast leaves confirmed null, so the save is dropped just as
        // for a cancel.
        if (result.resultCode == Activity.RESULT_OK && confirmed != null) {
            presenter?.onPointConfirmed(confirmed)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_place_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.place_choose_address).setOnClickListener {
            pickAddress.launch(Intent(requireContext(), PickSuggestionActivity::class.java))
        }
        view.requireViewById<View>(R.id.place_save).setOnClickListener {
            // The name is read only when Save is tapped. The presenter trims it and keeps the
            // stored name for home and work places.
            presenter?.onSaveClicked(view.requireViewById<EditText>(R.id.place_name).text.toString())
        }
        view.requireViewById<View>(R.id.place_delete).setOnClickListener { presenter?.onDeleteClicked() }
        // Attached after the listeners are set, because onViewAttached calls showPlace right away,
        // and that needs the inflated views.
        presenter = requireContext().hostScreen<PresenterHost>().findPresenter<PlaceDetailsPresenter>(PlaceDetailsView::class.java)
            .also { it.onViewAttached(this) }
    }

    override fun onDestroyView() {
        presenter?.onViewDetached()
        presenter = null
        super.onDestroyView()
    }

    override fun showPlace(name: String?, address: String?, nameEditable: Boolean, deletable: Boolean) {
        val root = requireView()
        root.requireViewById<EditText>(R.id.place_name).apply {
            // The name is set only while the box is empty, so a showPlace after an address pick
            // keeps what the user typed.
            if (text.isEmpty()) setText(name)
            visibility = if (nameEditable) View.VISIBLE else View.GONE
        }
        // A place without an address shows the placeholder string instead.
        root.requireViewById<TextView>(R.id.place_address).text = address ?: getString(R.string.my_places_no_address)
        // Delete shows only when the flow was opened with a saved place that has an id.
        root.requireViewById<View>(R.id.place_delete).visibility = if (deletable) View.VISIBLE else View.GONE
        // Each showPlace hides any earlier error.
        root.requireViewById<View>(R.id.place_error).visibility = View.GONE
    }

    override fun showSaving(saving: Boolean) {
        // Save and Delete are disabled together, so the two calls can't overlap. Only a failure
        // re-enables them, since success finishes the activity.
        requireView().requireViewById<View>(R.id.place_save).isEnabled = !saving
        requireView().requireViewById<View>(R.id.place_delete).isEnabled = !saving
    }

    override fun showError() {
        requireView().requireViewById<View>(R.id.place_error).visibility = View.VISIBLE
    }

    /**
     * The place with its typed name goes to the map confirm screen, which must return a
     * UserLocation under EXTRA_PLACE for the save to go on.
     */
    override fun confirmPoint(place: UserLocation) {
        confirmPoint.launch(
            Intent(requireContext(), ConfirmFavoritePickupPointActivity::class.java)
                .putExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE, place)
        )
    }
}
