/*
 * Immutable snapshot of a rider account, holding identity, contact, payment, company, work-profile
 * and loyalty data, keyed by its id through Keyed. Derived properties work out the national ID
 * type from the country, whether invitations are available, work-profile and fiscal-data presence,
 * and debt display. The payment-method checks delegate to the selected PaymentMethodInfo, and a
 * null one yields false.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.payment.PaymentDebtInfo
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed
import strings.StringChecks

@DontObfuscate
data class DomainUser(
    val id: String,
    val name: String,
    val surname: String,
    val fullName: String,
    val email: String,
    val phoneNumber: PhoneNumber,
    val avatarURL: String?,
    val verifiedIdentity: Boolean,
    val nationalIDNumber: String?,
    val country: String,
    val notificationsSubscription: NotificationSubscription,
    val isCompany: Boolean,
    val paymentMethodRequired: Boolean,
    val canAddPaymentMethod: Boolean,
    val payerName: String?,
    val clientName: String?,
    val clientId: String?,
    val clientTaxCode: String?,
    val currentPaymentMethodId: String?,
    val defaultChargeCode: String?,
    val chargeCodeFormat: String?,
    val chargeCodeRequired: Boolean = false,
    val userLoyaltyProgram: UserLoyaltyProgram?,
    val invitationInformation: InvitationInformation?,
    val trustedContact: Contact? = null,
    val hasPaymentMethod: Boolean,
    val hasElectronicPaymentMethod: Boolean,
    val invitationsActive: Boolean = true,
    val source: UserSource,
    val userPaymentMethod: PaymentMethodInfo?,
    val paymentDebtInfo: PaymentDebtInfo?,
    val paymentMethodsCount: Int?,
    val hasDoneFirstDropOff: Boolean?,
    val isEligibleForWorkProfile: Boolean?,
    val workProfile: WorkProfile?,
    val canOrderForOthers: Boolean? = null,
    val homeAddress: String? = null,
    val companyRole: String? = null
) : Keyed<String> {
    companion object {
        const val NATIONAL_ID_NUMBER = "national_id_number"
    }

    override val key: String
        get() = id

    /**
     * Compares country with each enum entry's country in turn and takes the first match. Any
     * country not matching those four falls back to DEFAULT.
     */
    val nationalIdType: NationalIdType
        get() = when (country) {
            NationalIdType.BRAZIL.country -> NationalIdType.BRAZIL
            NationalIdType.MEXICO.country -> NationalIdType.MEXICO
            NationalIdType.COLOMBIA.country -> NationalIdType.COLOMBIA
            NationalIdType.ARGENTINA.country -> NationalIdType.ARGENTINA
            else -> NationalIdType.DEFAULT
        }

    /**
     * All three must hold: the active flag, a non-company account, and an invitation code with
     * text. A null invitationInformation passes a null code to StringChecks.hasText.
     */
    val areInvitationsEnabled: Boolean
        get() = invitationsActive && !isCompany && StringChecks.hasText(invitationInformation?.code)

    val hasWorkProfile: Boolean
        get() = workProfile != null

    /**
     * Fiscal data is judged only by the tax code of the work profile's default invoice address. A
     * null link anywhere in that chain passes null to the check.
     */
    val hasFiscalData: Boolean
        get() = StringChecks.hasText(workProfile?.defaultInvoiceAddress?.taxCode)

    /**
     * Comparing with true makes both a null paymentDebtInfo and a null showDebt count as false.
     */
    val shouldShowDebt: Boolean
        get() = paymentDebtInfo?.showDebt == true

    /**
     * A blank name such as "  " counts as having no payer.
     */
    fun hasPayer(): Boolean = payerName != null && !payerName.isBlank()

    fun isSelectedPaymentMethodExpired(): Boolean = userPaymentMethod?.isPaymentMethodExpired() == true

    fun isSelectedPaymentMethodAboutToExpire(): Boolean = userPaymentMethod?.isPaymentMethodAboutToExpire() == true

    /**
     * The about-to-expire check runs only when the method is not already expired.
     */
    fun isSelectedPaymentMethodExpiredOrAboutToExpire(): Boolean = isSelectedPaymentMethodExpired() || isSelectedPaymentMethodAboutToExpire()

    fun isSelectedPaymentMethodUnavailable(): Boolean = userPaymentMethod?.isPaymentMethodUnavailable() == true

}
