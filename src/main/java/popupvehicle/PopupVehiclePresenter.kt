package popupvehicle

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gd.EstimatedProductApiModel

/** The vehicle popup as its presenter drives it. */
interface PopupVehicleView {
    fun showLoading()
    fun showDisclaimer(disclaimerText: String)
    fun showDescription(description: String)
    fun showTitle(title: String)
    fun showActionText(actionText: String)
    fun showPhoto(photoUrl: String)
    fun closeActivity()
}

/**
 * What a vehicle of the selector asks the rider before it is chosen (its popup: title, description,
 * disclaimer, photo and the action's text, given in the screen's extras). The action accepts the
 * vehicle (the screen ends with RESULT_OK and the product's id); closing keeps the choice open.
 */
class PopupVehiclePresenter(private val activity: AppCompatActivity) : DefaultLifecycleObserver {

    private val view get() = activity as PopupVehicleView

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val extras = activity.intent
        extras.getStringExtra(EXTRA_TITLE)?.let(view::showTitle)
        extras.getStringExtra(EXTRA_DESCRIPTION)?.let(view::showDescription)
        extras.getStringExtra(EXTRA_DISCLAIMER)?.let(view::showDisclaimer)
        extras.getStringExtra(EXTRA_PHOTO_URL)?.let(view::showPhoto)
        extras.getStringExtra(EXTRA_ACTION_TEXT)?.let(view::showActionText)
    }

    fun onActionClicked() {
        view.showLoading()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PRODUCT_ID, activity.intent.getStringExtra(EXTRA_PRODUCT_ID)))
        view.closeActivity()
    }

    fun onCloseClicked() {
        activity.setResult(Activity.RESULT_CANCELED)
        view.closeActivity()
    }

    companion object {
        const val EXTRA_PRODUCT_ID = "popup_vehicle_product_id"
        const val EXTRA_TITLE = "popup_vehicle_title"
        const val EXTRA_DESCRIPTION = "popup_vehicle_description"
        const val EXTRA_DISCLAIMER = "popup_vehicle_disclaimer"
        const val EXTRA_PHOTO_URL = "popup_vehicle_photo_url"
        const val EXTRA_ACTION_TEXT = "popup_vehicle_action_text"

        /** The popup of [product], which has one. */
        fun intent(context: Context, product: EstimatedProductApiModel): Intent {
            val popup = requireNotNull(product.popup)
            return Intent(context, com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.PopupVehicleActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, product.id)
                .putExtra(EXTRA_TITLE, popup.title)
                .putExtra(EXTRA_DESCRIPTION, popup.description)
                .putExtra(EXTRA_DISCLAIMER, popup.disclaimer)
                .putExtra(EXTRA_PHOTO_URL, popup.photoUrl)
                .putExtra(EXTRA_ACTION_TEXT, popup.actionText)
        }
    }
}
