package users

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class ChangePasswordRequest

/** The user fields to change (fields left null stay as they are). */
@DontObfuscate
data class UserUpdateRequest(
    @SerializedName("name") val name: String? = null,
    @SerializedName("surname") val surname: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("home_address") val homeAddress: String? = null,
    @SerializedName("national_id_number") val nationalIdNumber: String? = null,
    @SerializedName("notifications_subscription") val notificationsSubscription: String? = null
)

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class UserBlacklistInformation
