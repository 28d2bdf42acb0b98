package td

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** The friends the rider invited, each with whether it joined. */
@DontObfuscate
data class Invitations(
    @SerializedName("invitations") val invitations: List<Invitation>
) {
    @DontObfuscate
    data class Invitation(
        @SerializedName("name") val name: String,
        @SerializedName("joined") val joined: Boolean
    )
}
