package app.client.core.data.user

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.payment.PaymentDebtInfo
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.user.InvitationInformation
import com.cydaza.rider.domain.user.UserLoyaltyProgram
import com.cydaza.rider.domain.user.WorkProfile
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * The user as the rider API sends it (GET/PATCH rider/api/user).
 */
@DontObfuscate
data class UserApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("surname") val surname: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("mobile_cc") val mobileCountryCode: String?,
    @SerializedName("mobile_num") val mobileNumber: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("verified_identity") val verifiedIdentity: Boolean?,
    @SerializedName("national_id_number") val nationalIdNumber: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("notifications_subscription") val notificationsSubscription: String?,
    @SerializedName("is_company") val isCompany: Boolean?,
    @SerializedName("payment_method_required") val paymentMethodRequired: Boolean?,
    @SerializedName("can_add_payment_method") val canAddPaymentMethod: Boolean?,
    @SerializedName("payer_name") val payerName: String?,
    @SerializedName("client_name") val clientName: String?,
    @SerializedName("client_id") val clientId: String?,
    @SerializedName("client_tax_code") val clientTaxCode: String?,
    @SerializedName("current_payment_method_id") val currentPaymentMethodId: String?,
    @SerializedName("default_charge_code") val defaultChargeCode: String?,
    @SerializedName("charge_code_format") val chargeCodeFormat: String?,
    @SerializedName("charge_code_required") val chargeCodeRequired: Boolean?,
    @SerializedName("loyalty_program") val loyaltyProgram: UserLoyaltyProgram?,
    @SerializedName("invitation") val invitation: InvitationInformation?,
    @SerializedName("trusted_contact") val trustedContact: Contact?,
    @SerializedName("invitations_active") val invitationsActive: Boolean?,
    @SerializedName("source") val source: String?,
    @SerializedName("payment_method") val paymentMethod: PaymentMethodInfo?,
    @SerializedName("payment_debt") val paymentDebt: PaymentDebtInfo?,
    @SerializedName("payment_methods_count") val paymentMethodsCount: Int?,
    @SerializedName("has_electronic_payment_method") val hasElectronicPaymentMethod: Boolean?,
    @SerializedName("has_done_first_drop_off") val hasDoneFirstDropOff: Boolean?,
    @SerializedName("is_eligible_for_work_profile") val isEligibleForWorkProfile: Boolean?,
    @SerializedName("work_profile") val workProfile: WorkProfile?,
    @SerializedName("can_order_for_others") val canOrderForOthers: Boolean?,
    @SerializedName("home_address") val homeAddress: String?,
    @SerializedName("company_role") val companyRole: String?
)
