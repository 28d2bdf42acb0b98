package com.cydaza.rider.presentation.suggestions.map

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointPresenter
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import location.BannerLocation
import placeflow.AddOrUpdatePlaceFlowNavigator
import zd.UserLocation

/**
 * A favourite place added from the map: the map opens on the rider's position and the address at the
 * point under its centre shows (none there: the address error, and Confirm stays off). Confirm saves that
 * point at the rider API as a favourite place named as the place found there, and the screen ends.
 */
class AddFavoritePlaceFromMapPresenter(
    private val activity: AppCompatActivity,
    private val view: ConfirmFavoritePickupPointView,
    private val api: LocationsApiDefinition,
    position: BannerLocation,
) : ConfirmFavoritePickupPointPresenter(
    activity,
    view,
    api,
    UserLocation(
        name = activity.getString(R.string.my_places_type_favorite),
        latitude = position.latitude,
        longitude = position.longitude,
        type = UserLocation.FAVORITE
    )
) {

    /** The starting point has no address yet: it is looked up as a point the map moved to. */
    override fun onViewConfigured() {
        super.onViewConfigured()
        onPointSelected(Point(place.latitude ?: 0.0, place.longitude ?: 0.0, 0f))
    }

    override fun placeAt(found: UserLocation, point: Point) =
        super.placeAt(found, point).copy(name = found.name ?: found.address)

    override fun onConfirmButtonTapped() {
        view.disableConfirmButton()
        disposables.add(
            api.addUserLocation(place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_RESULT, AddOrUpdatePlaceFlowNavigator.RESULT_ADDED)
                        )
                        activity.finish()
                    },
                    {
                        view.enableConfirmButton()
                        Toast.makeText(activity, R.string.my_places_save_error, Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }
}
