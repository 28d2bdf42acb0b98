package rs

import androidx.annotation.StringRes
import com.cydaza.rider.domain.mobiledata.MobileData

/**
 * The guest rider form: the guest's name and phone, the country of the phone's prefix and the mobile
 * data its picker lists; an error under a field that was refused.
 */
data class GuestRiderDetailsState(
    val name: String = "",
    val phone: String = "",
    val countryCode: String = "",
    val countryName: String = "",
    val prefix: String = "",
    val mobileData: MobileData? = null,
    @StringRes val nameError: Int? = null,
    @StringRes val phoneError: Int? = null
)
