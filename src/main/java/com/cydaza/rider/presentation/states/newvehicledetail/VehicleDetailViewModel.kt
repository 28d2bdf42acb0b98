/*
 * Holds the vehicle detail's state in a subject seeded from the launching Intent. The rider's
 * intents become one-shot effects. In the shown code the state is set only once, at creation, and
 * never changes afterwards.
 */
package com.cydaza.rider.presentation.states.newvehicledetail

import android.content.Intent
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import vehicledetailstate.VehicleDetailViewState
import viewmodelfactory.StateViewModel

/** The vehicle detail's state (the vehicle it was started for) and the effects of the rider's intents. */
class VehicleDetailViewModel(initialState: VehicleDetailViewState) : ViewModel(), StateViewModel<VehicleDetailViewState> {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber. Because it starts with a
     * default, a value is always present.
     */
    private val states = BehaviorSubject.createDefault(initialState)
    /**
     * A PublishSubject does not replay, so an effect emitted while nobody is subscribed is lost.
     */
    private val effects = PublishSubject.create<VehicleDetailEffect>()

    fun states(): Observable<VehicleDetailViewState> = states

    fun effects(): Observable<VehicleDetailEffect> = effects

    /**
     * The !! cannot throw, because the subject was created with a default state.
     */
    override fun currentState(): VehicleDetailViewState = states.value!!

    /**
     * The when covers both subclasses of the sealed intent, so it needs no else.
     */
    fun dispatch(intent: VehicleDetailIntent) = when (intent) {
        is VehicleDetailIntent.Dismiss -> effects.onNext(VehicleDetailEffect.Close)
        is VehicleDetailIntent.InfoAlertTapped -> effects.onNext(VehicleDetailEffect.ShowInfo(intent.alert))
    }

    companion object {
        /**
         * Missing name, description and price become empty strings, while the info title and
         * description stay null.
         */
        const val EXTRA_NAME = "vehicle_detail_name"
        const val EXTRA_DESCRIPTION = "vehicle_detail_description"
        const val EXTRA_PRICE = "vehicle_detail_price_formatted"
        const val EXTRA_INFO_TITLE = "vehicle_detail_info_title"
        const val EXTRA_INFO_DESCRIPTION = "vehicle_detail_info_description"

        /** The state of the vehicle the screen was started for. */
        fun stateOf(intent: Intent) = VehicleDetailViewState(
            intent.getStringExtra(EXTRA_NAME).orEmpty(),
            intent.getStringExtra(EXTRA_DESCRIPTION).orEmpty(),
            intent.getStringExtra(EXTRA_PRICE).orEmpty(),
            intent.getStringExtra(EXTRA_INFO_TITLE),
            intent.getStringExtra(EXTRA_INFO_DESCRIPTION)
        )
    }
}
