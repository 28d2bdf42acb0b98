/*
 * Describes the fields of a data form the API sends as Gson models, one subclass per field kind.
 * Each kind carries its own value type: Boolean for a switch, String for text and a selector. Each
 * kind also repeats its own name in fieldType, which defaults to that name when the object is
 * built in Kotlin.
 */
package com.cydaza.rider.data.forms

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * A field of a data form the API sends; "field_type" picks the kind.
 */
@DontObfuscate
sealed class DataFormFieldApiModel {
    /**
     * Every kind has a non-null id. The label may be null.
     */
    abstract val id: String
    abstract val label: String?

    @DontObfuscate
    data class Switch(
        @SerializedName("id") override val id: String,
        @SerializedName("label") override val label: String?,
        @SerializedName("value") val value: Boolean?,
        @SerializedName("field_type") val fieldType: String = "switch"
    ) : DataFormFieldApiModel()

    @DontObfuscate
    data class Text(
        @SerializedName("id") override val id: String,
        @SerializedName("label") override val label: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("field_type") val fieldType: String = "text"
    ) : DataFormFieldApiModel()

    /**
     * Both options and value may be null, so a reader must handle a selector with no choices and
     * no selection.
     */
    @DontObfuscate
    data class Selector(
        @SerializedName("id") override val id: String,
        @SerializedName("label") override val label: String?,
        @SerializedName("options") val options: List<String>?,
        @SerializedName("value") val value: String?,
        @SerializedName("field_type") val fieldType: String = "selector"
    ) : DataFormFieldApiModel()
}
