package he

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyActivateUserApiModel

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyBilling

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyBillingInvoices

/** The company account's fields to save. */
@DontObfuscate
data class MyCompanyInfoUpdateApiModel(
    @SerializedName("name") val name: String,
    @SerializedName("tax_id") val taxId: String,
    @SerializedName("address") val address: String,
    @SerializedName("email") val email: String
)

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyInvoiceReceipt

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyNotifications

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyUserDataFormApiModel

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyUserSection

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyUserStats
