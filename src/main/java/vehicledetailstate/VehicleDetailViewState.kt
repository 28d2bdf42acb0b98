package vehicledetailstate

import com.cydaza.rider.domain.pricing.InfoAlert
import java.io.Serializable

/** What the vehicle detail shows: the vehicle, its price and the alert that explains the price. */
data class VehicleDetailViewState(
    val name: String = "",
    val description: String = "",
    val priceFormatted: String = "",
    val infoTitle: String? = null,
    val infoDescription: String? = null
) : Serializable {
    val infoAlert: InfoAlert?
        get() = infoDescription?.let { InfoAlert(infoTitle, it) }
}
