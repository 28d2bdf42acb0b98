package selfieapi

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** The result of the rider's identity check, sent for the journey's check. */
@DontObfuscate
data class SelfieVerificationRequest(
    @SerializedName("check_id") val checkId: String,
    @SerializedName("region_id") val regionId: String,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("interview_id") val interviewId: String?
)

/** What the server made of the check: its status ("verified", "denied", ...). */
@DontObfuscate
data class SelfieVerificationResponse(
    @SerializedName("check_id") val checkId: String?,
    @SerializedName("status") val status: String?
)
