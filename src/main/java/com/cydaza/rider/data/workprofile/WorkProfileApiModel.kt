package com.cydaza.rider.data.workprofile

import com.google.gson.annotations.SerializedName

/**
 * A work profile as the rider sends it: the invoices' name and tax code and how often reports are sent
 * (a ReportsFrequency value).
 */
data class WorkProfileApiModel(
    @SerializedName("name") val name: String,
    @SerializedName("tax_code") val taxCode: String,
    @SerializedName("reports_frequency") val reportsFrequency: String
)
