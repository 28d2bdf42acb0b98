package termsofservice

import com.google.gson.annotations.SerializedName

/**
 * The rider's answer to the asset-sharing terms of service.
 */
data class TermsOfServiceRequest(@SerializedName("accepted") val accepted: Boolean)
