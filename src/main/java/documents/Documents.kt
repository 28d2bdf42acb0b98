package documents

import com.google.gson.annotations.SerializedName

/**
 * Where the rider's documents of a profile stand: missing, pending, validated or rejected.
 */
data class DocumentState(@SerializedName("state") val state: String)

/**
 * The variants of a document type (e.g. the sides of a driving licence) the server takes.
 */
data class SupportedDocument(
    @SerializedName("document_type") val documentType: String,
    @SerializedName("variants") val variants: List<String>
)
