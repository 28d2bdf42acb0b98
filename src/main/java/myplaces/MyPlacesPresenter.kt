/*
 * Drives the saved places list. The list loads when the activity is created, is flattened into
 * rows, and each row tap or add request launches another screen through one of two result
 * launchers. The type picker's result feeds the add flow, and the flow's result shows a banner and
 * reloads the list. The launchers are registered in the constructor, so the presenter must be
 * built before the activity starts.
 */
package myplaces

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cydaza.rider.data.location.LocationsApiDefinition
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import placeflow.AddOrUpdatePlaceFlowNavigator
import placemodels.MyPlaceRow
import placemodels.MyPlaces
import placemodels.MyPlacesItem
import zd.UserLocation

/**
 * The rider's saved places from the rider API: home, work and the others. Adding one asks its type first;
 * a place opens the add-or-update flow, whose result (added, saved, deleted) shows as a banner and the
 * list loads again.
 */
class MyPlacesPresenter(
    private val view: MyPlacesView,
    private val api: LocationsApiDefinition,
    activity: AppCompatActivity,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Receives the type picked for a new place and hands it to the add flow.
     */
    private val selectType: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onTypeSelected)

    private val flow: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFlowFinished)

    private val navigator = AddOrUpdatePlaceFlowNavigator(activity)

    /**
     * If the activity is already created, onCreate is still delivered to the new observer, so the
     * first load runs.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) = load()

    override fun onDestroy(owner: LifecycleOwner) = disposables.clear()

    /**
     * The add button stays hidden while a request is in flight and comes back on either outcome.
     */
    private fun load() {
        view.hideAddButton()
        disposables.add(
            api.getUserLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { places ->
                        view.showMyPlaces(MyPlaces(rows(places)))
                        view.showAddButton()
                    },
                    {
                        view.showNoLocationFound()
                        view.showAddButton()
                    }
                )
        )
    }

    /**
     * The order is fixed: home, work, the Add title, the other places (or Empty when there are
     * none), then the Location row. For example, home, work and two others give Header, Footer,
     * Add, Place, Place, Location. Header or Footer carries null when that place is not saved.
     */
    private fun rows(places: List<UserLocation>): List<MyPlaceRow> {
        val others = places.filter { it.type != UserLocation.HOME && it.type != UserLocation.WORK }
        return listOf(
            MyPlacesItem.Header(places.firstOrNull { it.type == UserLocation.HOME }),
            MyPlacesItem.Footer(places.firstOrNull { it.type == UserLocation.WORK }),
            MyPlacesItem.Add
        ) + others.map { MyPlacesItem.Place(it) }.ifEmpty { listOf(MyPlacesItem.Empty) } + MyPlacesItem.Location
    }

    fun addPlacesClicked() = selectType.launch(navigator.selectPlaceType())

    fun onAddPlacesRequested() = addPlacesClicked()

    fun onPlaceSelected(item: MyPlacesItem) {
        // Header and Footer open the update flow for a saved place, or the add flow for home or
        // work when it is absent. Rows of other kinds open nothing.
        val intent = when (item) {
            is MyPlacesItem.Header -> item.place?.let(navigator::update) ?: navigator.add(UserLocation.HOME)
            is MyPlacesItem.Footer -> item.place?.let(navigator::update) ?: navigator.add(UserLocation.WORK)
            is MyPlacesItem.Place -> navigator.update(item.place)
            else -> return
        }
        flow.launch(intent)
    }

    private fun onTypeSelected(result: ActivityResult) {
        val type = result.data?.getStringExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_PLACE_TYPE)
        // A cancelled picker, or one that returned no type, launches nothing.
        if (result.resultCode == Activity.RESULT_OK && type != null) flow.launch(navigator.add(type))
    }

    private fun onFlowFinished(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // An unknown result shows no banner, but the list still reloads. A cancelled flow returns
        // above without reloading.
        when (result.data?.getStringExtra(AddOrUpdatePlaceFlowNavigator.EXTRA_RESULT)) {
            AddOrUpdatePlaceFlowNavigator.RESULT_ADDED -> view.showWhisperSuccess()
            AddOrUpdatePlaceFlowNavigator.RESULT_SAVED -> view.showChangesSaved()
            AddOrUpdatePlaceFlowNavigator.RESULT_DELETED -> view.showDeleteSuccess()
        }
        load()
    }
}
