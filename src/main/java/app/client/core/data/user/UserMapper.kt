/*
 * Maps the API user to DomainUser in one pass. Missing names, email, country, phone and most flags
 * get fixed defaults, while the other fields pass through nullable; the subscription and source
 * enums are matched by name, ignoring case.
 */
package app.client.core.data.user

import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.NotificationSubscription
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.domain.user.UserSource

/**
 * Turns the API's user into the app's [DomainUser].
 */
object UserMapper {

    fun toDomain(user: UserApiModel): DomainUser {
        // Missing name parts become empty, and fullName drops blank parts: name "Ana" with no
        // surname gives "Ana", not "Ana ".
        val name = user.name.orEmpty()
        val surname = user.surname.orEmpty()
        val countryCode = user.mobileCountryCode.orEmpty()
        val number = user.mobileNumber.orEmpty()
        // Kept nullable for paymentMethodsCount; it is read as 0 only when hasPaymentMethod is
        // worked out.
        val paymentMethodsCount = user.paymentMethodsCount
        // The display phone is empty when there is no number; code "+34" with number "600" gives
        // "+34 600", and with no code the trim leaves "600". An unknown subscription becomes ALL
        // and an unknown source CYDAZA. canAddPaymentMethod and invitationsActive default to true,
        // the other flags to false. hasPaymentMethod is true when the count is above zero or a
        // current method id is set, so a missing count with an id still counts.
        return DomainUser(
            id = user.id,
            name = name,
            surname = surname,
            fullName = listOf(name, surname).filter { it.isNotBlank() }.joinToString(" "),
            email = user.email.orEmpty(),
            phoneNumber = PhoneNumber(number, countryCode, if (number.isEmpty()) "" else "$countryCode $number".trim()),
            avatarURL = user.avatarUrl,
            verifiedIdentity = user.verifiedIdentity ?: false,
            nationalIDNumber = user.nationalIdNumber,
            country = user.country.orEmpty(),
            notificationsSubscription = NotificationSubscription.entries
                .firstOrNull { it.name.equals(user.notificationsSubscription, ignoreCase = true) }
                ?: NotificationSubscription.ALL,
            isCompany = user.isCompany ?: false,
            paymentMethodRequired = user.paymentMethodRequired ?: false,
            canAddPaymentMethod = user.canAddPaymentMethod ?: true,
            payerName = user.payerName,
            clientName = user.clientName,
            clientId = user.clientId,
            clientTaxCode = user.clientTaxCode,
            currentPaymentMethodId = user.currentPaymentMethodId,
            defaultChargeCode = user.defaultChargeCode,
            chargeCodeFormat = user.chargeCodeFormat,
            chargeCodeRequired = user.chargeCodeRequired ?: false,
            userLoyaltyProgram = user.loyaltyProgram,
            invitationInformation = user.invitation,
            trustedContact = user.trustedContact,
            hasPaymentMethod = (paymentMethodsCount ?: 0) > 0 || user.currentPaymentMethodId != null,
            hasElectronicPaymentMethod = user.hasElectronicPaymentMethod ?: false,
            invitationsActive = user.invitationsActive ?: true,
            source = UserSource.entries.firstOrNull { it.name.equals(user.source, ignoreCase = true) } ?: UserSource.CYDAZA,
            userPaymentMethod = user.paymentMethod,
            paymentDebtInfo = user.paymentDebt,
            paymentMethodsCount = paymentMethodsCount,
            hasDoneFirstDropOff = user.hasDoneFirstDropOff,
            isEligibleForWorkProfile = user.isEligibleForWorkProfile,
            workProfile = user.workProfile,
            canOrderForOthers = user.canOrderForOthers,
            homeAddress = user.homeAddress,
            companyRole = user.companyRole
        )
    }
}
