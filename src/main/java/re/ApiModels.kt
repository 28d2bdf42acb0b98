package re

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * A preference the rider can set (type "toggle", "selection", "link" or "action"), or one choice of a
 * selection.
 */
@DontObfuscate
data class PreferenceOption(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("choices") val choices: List<PreferenceOption>? = null
)

/** The rider's preference values, by preference id. */
@DontObfuscate
data class UserPreferences(
    @SerializedName("values") val values: Map<String, String>
)
