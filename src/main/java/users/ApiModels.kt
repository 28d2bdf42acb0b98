package users

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** A change of the signed-in user's password: the current one, the new one and its confirmation. */
@DontObfuscate
data class ChangePasswordRequest(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String
)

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
