package md

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** The rider's company account: its name, tax id, address and billing e-mail (null until set). */
@DontObfuscate
data class AccountForm(
    @SerializedName("name") val name: String? = null,
    @SerializedName("tax_id") val taxId: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("email") val email: String? = null
)
