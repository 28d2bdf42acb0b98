package te

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import loyalty.LoyaltyProgram

/** A model of the rider API (the server stand-in answers with what it stored): the rider's profile with
 * the loyalty programmes it can link and the membership linked. */
@DontObfuscate
class UserProfile(
    @SerializedName("loyalty_programs") val loyaltyPrograms: List<LoyaltyProgram>? = null,
    @SerializedName("loyalty_membership") val loyaltyMembership: LoyaltyMembership? = null,
)

/** The rider's membership of a loyalty programme: the programme and its card (membership) number. */
@DontObfuscate
data class LoyaltyMembership(
    @SerializedName("program_id") val programId: String?,
    @SerializedName("card_number") val cardNumber: String,
)
