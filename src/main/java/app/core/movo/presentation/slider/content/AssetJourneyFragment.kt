/*
 * Shows one reserved or started journey in the current slider and routes its action button to the
 * hosting journey activity's presenter. The details travel through the fragment's arguments from
 * newInstance to onViewCreated, which binds them; bind can also be called again later with new
 * details or with null. The fragment casts its activity to AssetSharingJourneyActivity, so it must
 * be hosted there.
 */
package app.core.movo.presentation.slider.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.movo.presentation.journey.AssetSharingJourneyActivity
import journey.JourneyDetails

/** The reserved or started journey in the slider: its asset, its state and its next action. */
class AssetJourneyFragment : JourneySliderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_asset_journey, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.asset_journey_action).setOnClickListener {
            (requireActivity() as AssetSharingJourneyActivity).presenter.onJourneyAction()
        }
        // All three arguments must be present; the non-null assertions throw on a bundle that
        // newInstance did not fill.
        val args = requireArguments()
        bind(JourneyDetails(args.getString(ID)!!, args.getString(ASSET)!!, args.getString(STATE)!!))
    }

    /** Shows the journey; none hides the slider's card that holds it, and the map's buttons go back down. */
    fun bind(details: JourneyDetails?) {
        // Before the view exists, or after it is gone, bind does nothing.
        val root = view ?: return
        val screen = requireActivity() as AssetSharingJourneyActivity
        // With null details the current slider's container is hidden and the map padding is reset
        // to 0 before returning; otherwise the container is made visible.
        screen.slideUpCoordinator.getCurrentSlider().getContainer().visibility = if (details == null) View.GONE else View.VISIBLE
        if (details == null) screen.updateMapPadding(0)
        details ?: return
        root.findViewById<TextView>(R.id.asset_journey_asset).text = getString(R.string.asset_journey_asset, details.assetId)
        // Any state other than "started" is shown as reserved.
        root.findViewById<TextView>(R.id.asset_journey_state).setText(
            if (details.state == "started") R.string.asset_journey_started else R.string.asset_journey_reserved
        )
        val action = root.findViewById<Button>(R.id.asset_journey_action)
        action.setText(if (details.state == "started") R.string.asset_journey_finish else R.string.asset_journey_start)
        // The button appears only for "reserved" and "started"; any other state shows the reserved
        // label with no button.
        action.visibility = if (details.state == "reserved" || details.state == "started") View.VISIBLE else View.GONE
    }

    companion object {
        private const val ID = "id"
        private const val ASSET = "asset"
        private const val STATE = "state"

        /**
         * The details are stored as strings under the keys above, for onViewCreated to read back.
         */
        fun newInstance(details: JourneyDetails) = AssetJourneyFragment().apply {
            arguments = Bundle().apply {
                putString(ID, details.id)
                putString(ASSET, details.assetId)
                putString(STATE, details.state)
            }
        }
    }
}
