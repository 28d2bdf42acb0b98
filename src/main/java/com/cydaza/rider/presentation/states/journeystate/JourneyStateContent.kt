/*
 * Shows one journey state the presenter polled. The presenter creates a new fragment for each
 * state and calls showState once it is attached. The state name picks the title. Sets of state
 * names decide whether the driver box, Cancel and Done are visible. Taps go back to the hosting
 * activity's presenter or open the meeting point or driver-contact screens.
 */
package com.cydaza.rider.presentation.states.journeystate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import com.cydaza.rider.presentation.customviews.driver_infobox.DriverInfoboxView
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import g.j.g.q.z1.StateName
import slider.SlideUpFragment

/**
 * A requested journey as it goes on: looking for a driver, the driver on the way and arrived (the
 * driver and the vehicle in the driver's info box, whose tap opens the contact with the driver), in trip to the destination, and its end (finished or cancelled). The
 * rider may cancel until the trip starts; once it is over, Done leads home. A destination at a meeting point opens
 * the meeting point's instructions.
 */
class JourneyStateContent : SlideUpFragment() {

    /**
     * Looked up on every access. The cast requires a JourneyBaseActivity host, and requireActivity
     * throws when the fragment is detached.
     */
    private val presenter get() = (requireActivity() as JourneyBaseActivity).journeyBasePresenter

    /**
     * Inflated with attachToRoot false, because the fragment manager adds the view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.journey_state, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter cancels the followed journey, fetches its new state and shows it. Nothing
        // happens when no journey is followed.
        view.findViewById<View>(R.id.journey_state_cancel).setOnClickListener { presenter.cancelRequested() }
        // Stops polling, clears the help contact and returns to the home sliders.
        view.findViewById<View>(R.id.journey_state_done).setOnClickListener { presenter.journeyEndAcknowledged() }
    }

    /**
     * requireView throws if the view does not exist yet. The presenter therefore calls this
     * through whenAttached.
     */
    fun showState(state: RHState) {
        val view = requireView()
        // The when has no else branch and is used as an argument, so it must cover every
        // StateName. A new state name needs a title string here.
        view.findViewById<TextView>(R.id.journey_state_title).setText(
            when (state.name) {
                StateName.HIRE -> R.string.journey_state_hire
                StateName.PICK_UP -> R.string.journey_state_pick_up
                StateName.ARRIVED -> R.string.journey_state_arrived
                StateName.DROP_OFF -> R.string.journey_state_drop_off
                StateName.TERMINATED -> R.string.journey_state_terminated
                StateName.RIDER_CANCEL -> R.string.journey_state_rider_cancel
                StateName.DRIVER_CANCEL -> R.string.journey_state_driver_cancel
                StateName.RESERVE -> R.string.journey_state_reserve
            }
        )
        val destination = view.findViewById<TextView>(R.id.journey_state_destination)
        // A state without a destination leaves the text null.
        destination.text = state.destination?.nameOrAddress
        // Without a meeting point the listener is null, so a tap opens nothing.
        destination.setOnClickListener(state.destination?.meetingPoint?.let { meetingPoint ->
            View.OnClickListener {
                startActivity(
                    Intent(requireContext(), MeetingPointActivity::class.java)
                        .putExtras(MeetingPointActivity.createArguments(meetingPoint.id, MEETING_POINT_SOURCE))
                )
            }
        })
        val driverInfo = view.findViewById<DriverInfoboxView>(R.id.journey_state_driver)
        val driver = state.driver
        // A driver is shown only in PICK_UP, ARRIVED and DROP_OFF. HIRE and the ended states hide
        // the box even when state.driver is set.
        if (driver != null && state.name in WITH_DRIVER) {
            driverInfo.setTitle(driver.name)
            driverInfo.setSubtitle(state.product?.name)
            driverInfo.updateState(state)
            driverInfo.listener = object : DriverInfoboxView.DriverInfoboxListener {
                override fun onDriverAvatarClick(driver: Driver?) = Unit

                // Uses the outer driver, already known to be non-null, not the callback's
                // parameter.
                override fun onInfoboxClick() = startActivity(
                    Intent(requireContext(), ContactDriverActivity::class.java)
                        .putExtras(ContactDriverActivity.buildArguments(driver.name, driver.avatarURL, driver.phoneNumber))
                )
            }
            driverInfo.visibility = View.VISIBLE
        } else {
            driverInfo.visibility = View.GONE
        }
        // Cancel shows only before the trip starts (HIRE, PICK_UP, ARRIVED). RESERVE shows neither
        // Cancel nor Done.
        view.findViewById<View>(R.id.journey_state_cancel).visibility =
            if (state.name in CANCELLABLE) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.journey_state_done).visibility =
            if (state.name in ENDED) View.VISIBLE else View.GONE
    }

    companion object {
        private const val MEETING_POINT_SOURCE = "journey"
        private val CANCELLABLE = setOf(StateName.HIRE, StateName.PICK_UP, StateName.ARRIVED)
        private val WITH_DRIVER = setOf(StateName.PICK_UP, StateName.ARRIVED, StateName.DROP_OFF)
        /**
         * The same names as the presenter's ENDED. Keep the two sets equal, so Done appears
         * exactly when the presenter stops polling.
         */
        private val ENDED = setOf(StateName.TERMINATED, StateName.RIDER_CANCEL, StateName.DRIVER_CANCEL)
    }
}
