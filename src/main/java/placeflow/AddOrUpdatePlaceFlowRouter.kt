package placeflow

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Shows the flow's step, the place's details, in the flow screen's container once it is created. */
class AddOrUpdatePlaceFlowRouter(
    private val activity: AppCompatActivity,
    private val view: AddOrUpdatePlaceFlowView,
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (activity.supportFragmentManager.findFragmentById(view.getContainerId()) == null) {
            activity.supportFragmentManager.beginTransaction()
                .replace(view.getContainerId(), PlaceDetailsFragment())
                .commitNow()
        }
    }
}
