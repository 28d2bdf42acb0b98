package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import br.com.bravono.R
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import maps.MapPoint
import placeflow.AddOrUpdatePlaceFlowNavigator
import utils.TextResource
import zd.UserLocation

/**
 * The place handed on by the add-or-update flow (extra [AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE]) on the
 * map: its pin at its point, its address. Dragging the map moves the pin; the address at the new point
 * comes from the rider API (none there: the address error, and the point can't be confirmed). Confirm
 * hands the place, at the chosen point, back to the flow, which saves it.
 */
open class ConfirmFavoritePickupPointPresenter(
    private val activity: AppCompatActivity,
    private val view: ConfirmFavoritePickupPointView,
    private val api: LocationsApiDefinition,
    /** The place on the map: the flow's, unless a screen opens the map on another. */
    protected var place: UserLocation =
        activity.intent.getSerializableExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE) as UserLocation,
) {
    protected val disposables = CompositeDisposable()

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.dispose()
        })
    }

    private val point get() = MapPoint(place.latitude ?: 0.0, place.longitude ?: 0.0)

    fun onMapReady() {
        view.setMapEnabled(true)
        view.centerMap(point)
    }

    open fun onViewConfigured() {
        view.showTitle(title())
        view.showMarker(point, R.drawable.pin_pickup)
        showAddress()
    }

    private fun title(): String = when (place.type) {
        UserLocation.HOME -> activity.getString(R.string.my_places_home)
        UserLocation.WORK -> activity.getString(R.string.my_places_work)
        else -> place.name.orEmpty()
    }

    private fun showAddress() {
        view.showAddress(TextResource(place.address))
        view.enableConfirmButton()
    }

    fun onPointSelected(point: Point) {
        view.disableConfirmButton()
        view.showAddressLoading()
        disposables.clear()
        disposables.add(
            api.getLocationByCoordinate(point.latitude, point.longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { found ->
                        place = placeAt(found, point)
                        view.showTitle(title())
                        showAddress()
                    },
                    { view.showAddressError() }
                )
        )
    }

    /** The place moved to the point, with the address found there. */
    protected open fun placeAt(found: UserLocation, point: Point) =
        place.copy(address = found.address ?: found.name, latitude = point.latitude, longitude = point.longitude)

    open fun onConfirmButtonTapped() {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE, place))
        activity.finish()
    }
}
