package placeflow

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import base.Presenter
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import zd.UserLocation

/**
 * A place being added (of the type the flow was opened with) or updated (the place it was opened with):
 * its address comes from the place search; saving confirms its pickup point on the map
 * ([ConfirmFavoritePickupPointActivity]), then adds or updates it at the rider API, deleting removes it;
 * either ends the flow with what was done.
 */
class PlaceDetailsPresenter(
    private val activity: AppCompatActivity,
    private val api: LocationsApiDefinition,
) : Presenter<PlaceDetailsView>() {

    private val disposables = CompositeDisposable()
    private val original: UserLocation? =
        activity.intent.getSerializableExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE) as? UserLocation
    private var place: UserLocation = original
        ?: UserLocation(type = activity.intent.getStringExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE_TYPE))

    private val nameEditable get() = place.type != UserLocation.HOME && place.type != UserLocation.WORK

    override fun onViewAttached(view: PlaceDetailsView) {
        super.onViewAttached(view)
        show()
    }

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }

    private fun show() = view?.showPlace(place.name, place.address, nameEditable, original?.id != null)

    fun onAddressPicked(name: String?, address: String?, latitude: Double, longitude: Double) {
        place = place.copy(address = address ?: name, latitude = latitude, longitude = longitude)
        show()
    }

    /** A place with a point goes to the map to confirm its pickup point first; confirming saves it. */
    fun onSaveClicked(name: String) {
        val toSave = place.copy(name = if (nameEditable) name.trim() else place.name)
        if (toSave.latitude != null && toSave.longitude != null) view?.confirmPoint(toSave) else save(toSave)
    }

    fun onPointConfirmed(confirmed: UserLocation) = save(confirmed)

    private fun save(toSave: UserLocation) {
        val id = original?.id
        if (id == null) {
            finishWith(api.addUserLocation(toSave).ignoreElements(), AddOrUpdatePlaceFlowNavigator.RESULT_ADDED)
        } else {
            finishWith(api.updateUserLocation(id, toSave), AddOrUpdatePlaceFlowNavigator.RESULT_SAVED)
        }
    }

    fun onDeleteClicked() {
        val id = original?.id ?: return
        finishWith(api.deleteUserLocation(id).ignoreElements(), AddOrUpdatePlaceFlowNavigator.RESULT_DELETED)
    }

    private fun finishWith(call: Completable, result: String) {
        view?.showSaving(true)
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_RESULT, result))
                        activity.finish()
                    },
                    {
                        view?.showSaving(false)
                        view?.showError()
                    }
                )
        )
    }
}
