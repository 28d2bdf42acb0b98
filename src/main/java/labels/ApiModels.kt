package labels

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** The rider's journey labels (the groups its spending is counted in), each with its spending limit. */
@DontObfuscate
data class Label(
    @SerializedName("labels") val labels: List<Entry>
) {
    @DontObfuscate
    data class Entry(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("limit") val limit: String?
    )
}

/** A label's spending in the current period: its journeys and their total. */
@DontObfuscate
data class LabelExpense(
    @SerializedName("id") val id: String,
    @SerializedName("period") val period: String,
    @SerializedName("total") val total: String,
    @SerializedName("journeys") val journeys: List<Journey>
) {
    @DontObfuscate
    data class Journey(
        @SerializedName("id") val id: String,
        @SerializedName("date") val date: String,
        @SerializedName("description") val description: String,
        @SerializedName("amount") val amount: String
    )
}
