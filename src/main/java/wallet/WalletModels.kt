package wallet

import com.google.gson.annotations.SerializedName

/**
 * The rider's wallet: its balance and the movements of the asked page.
 */
data class WalletHistory(
    @SerializedName("balance") val balance: String,
    @SerializedName("movements") val movements: List<WalletMovement>
)

data class WalletMovement(
    @SerializedName("description") val description: String,
    @SerializedName("amount") val amount: String
)

/**
 * The amounts the wallet can be topped up with.
 */
data class RechargeOptions(@SerializedName("options") val options: List<RechargeOption>)

data class RechargeOption(
    @SerializedName("id") val id: String,
    @SerializedName("amount") val amount: String
)

/**
 * A top-up order: the chosen recharge option.
 */
data class JourneyCreationPaymentInfo(@SerializedName("recharge_option_id") val rechargeOptionId: String)

data class WalletOrder(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String
)

data class WalletReceipt(@SerializedName("url") val url: String)
