package ke

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * The rider's credit (wallet balance) as the credit endpoint sends it.
 */
@DontObfuscate
data class CreditStatus2(
    @SerializedName("should_display") val shouldDisplay: Boolean,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("is_zero") val isZero: Boolean,
    @SerializedName("amount_formatted") val amountFormatted: String?,
    @SerializedName("wallet_id") val walletId: String?,
    @SerializedName("currency") val currency: String
)

/**
 * Turns the use of credit on or off.
 */
@DontObfuscate
data class CreditEnabledRequest(@SerializedName("enabled") val enabled: Boolean)

/**
 * A credit code the rider typed.
 */
@DontObfuscate
data class ClaimCreditCodeRequest(@SerializedName("code") val code: String)

/**
 * The rider's credit movements, newest first.
 */
@DontObfuscate
data class CreditHistory(@SerializedName("movements") val movements: List<CreditMovement>)

/**
 * One credit movement: what it was, its signed amount as shown, and when.
 */
@DontObfuscate
data class CreditMovement(
    @SerializedName("description") val description: String,
    @SerializedName("amount_formatted") val amountFormatted: String,
    @SerializedName("date") val date: String?
)
