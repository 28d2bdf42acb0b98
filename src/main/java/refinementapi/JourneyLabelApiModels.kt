package refinementapi

import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.domain.estimate.JourneyTextLabel
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * A free-text journey label as the API sends it ("type": "text").
 */
@DontObfuscate
class TextLabelApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("mandatory") val mandatory: Boolean,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("default_value") val defaultValue: String?
) {
    /**
     * A null description or placeholder stays null rather than becoming a wrapper around nothing.
     * The name is always wrapped, and the default value never is.
     */
    fun toDomain() = JourneyTextLabel(
        id,
        JourneyLabelTextWrapper(name),
        description?.let { JourneyLabelTextWrapper(it) },
        mandatory,
        placeholder?.let { JourneyLabelTextWrapper(it) },
        defaultValue
    )
}

/**
 * A choice journey label as the API sends it ("type": "option").
 */
@DontObfuscate
class OptionLabelApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("mandatory") val mandatory: Boolean,
    @SerializedName("options") val options: List<Option>?,
    @SerializedName("default_value") val defaultValue: String?
) {
    /**
     * One choice of the label. Its name and description go to JourneyLabelOption as plain strings,
     * not wrapped.
     */
    @DontObfuscate
    class Option(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String?
    )

    /**
     * A missing options array gives an empty choice list rather than null, so the domain label
     * never holds null options. The search type is fixed at Disabled for every option label built
     * here.
     */
    fun toDomain() = JourneyOptionLabel(
        id,
        JourneyLabelTextWrapper(name),
        description?.let { JourneyLabelTextWrapper(it) },
        mandatory,
        options.orEmpty().map { JourneyLabelOption(it.id, it.name, it.description) },
        JourneyOptionLabelSearchType.Disabled,
        defaultValue
    )
}

/**
 * The journey whose refinements are asked for.
 */
@DontObfuscate
class JourneyRefinementsRequestApiModel(
    @SerializedName("start_at") val startAt: String?,
    @SerializedName("product_id") val productId: String?
)
