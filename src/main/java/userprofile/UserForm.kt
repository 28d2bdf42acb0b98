package userprofile

import com.cydaza.rider.domain.user.NotificationSubscription

/** The fields of a rider's profile form. */
enum class FormField {
    NAME,
    SURNAME,
    EMAIL,
    MOBILE,
    HOME_ADDRESS,
    NATIONAL_ID_NUMBER,
    LOYALTY_PROGRAM,
    LOYALTY_PROGRAM_CARD_NUMBER,
    COUNTRY
}

/** What the profile form holds. */
data class UserForm(
    val name: String,
    val surname: String,
    val email: String,
    val phonePrefix: String,
    val phoneNumber: String,
    val homeAddress: String,
    val nationalIdNumber: String,
    val avatarUrl: String?,
    val notificationSubscription: NotificationSubscription
)
