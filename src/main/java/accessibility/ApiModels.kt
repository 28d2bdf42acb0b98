package accessibility

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** An accessibility option of the rider and whether it is on. */
@DontObfuscate
data class AccessibilityOption(
    @SerializedName("id") val id: String,
    @SerializedName("enabled") val enabled: Boolean
)

/** An accessibility option's new state, as the rider sets it. */
@DontObfuscate
data class AccessibilityOptionPost(
    @SerializedName("id") val id: String,
    @SerializedName("enabled") val enabled: Boolean
)
