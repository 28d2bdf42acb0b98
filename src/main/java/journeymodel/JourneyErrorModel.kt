/*
 * Gson model of the rider API's journey-creation error. The is* checks compare the error kind with
 * fixed strings, so a null or unlisted kind matches none of them. The nested data classes carry
 * the endpoint, payment details or partner, and two of them map straight to domain types.
 */
package journeymodel

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import journeycreation.Endpoint
import journeycreation.Partner

/**
 * The error the rider API sends for a journey it won't create: its kind ("error"), the codes
 * (missing fields, partner slugs, ...), a description for the rider, and the kind's data.
 */
@DontObfuscate
data class JourneyErrorModel(
    @SerializedName("error") val error: String?,
    @SerializedName("error_codes") val errorCodes: List<String>?,
    @SerializedName("description") val description: String?,
    @SerializedName("error_data") val errorData: JourneyErrorData?
) {
    fun isMissingFields() = error == "missing_fields"

    fun isEndpointError() = error == "endpoint_error"

    fun isUnknownPartners() = error == "unknown_partners"

    fun isPaymentError() = error == "payment_error"

    fun isPartnerError() = error == "partner_error"

    fun isInvalidEndpoint() = error == "invalid_endpoint"
}

/**
 * All three parts are nullable, so a reader checks the one its error kind needs before using it.
 */
@DontObfuscate
data class JourneyErrorData(
    @SerializedName("endpoint") val endpoint: EndpointApiModel?,
    @SerializedName("payment_details") val paymentDetails: PaymentDetailsApiModel?,
    @SerializedName("partner") val partner: PartnerApiModel?
)

@DontObfuscate
data class EndpointApiModel(@SerializedName("name") val name: String?, @SerializedName("url") val url: String?) {
    fun toDomain() = Endpoint(name, url)
}

@DontObfuscate
data class PartnerApiModel(@SerializedName("slug") val slug: String, @SerializedName("name") val name: String?) {
    fun toDomain() = Partner(slug, name)
}

/**
 * amountFormatted is what the payment journey builder copies into a PaymentAmount; parameters is
 * carried but not read there.
 */
@DontObfuscate
data class PaymentDetailsApiModel(
    @SerializedName("parameters") val parameters: String?,
    @SerializedName("amount_formatted") val amountFormatted: String?
)
