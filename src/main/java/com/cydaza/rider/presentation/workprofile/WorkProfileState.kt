package com.cydaza.rider.presentation.workprofile

import androidx.annotation.StringRes
import com.cydaza.rider.domain.user.ReportsFrequency
import com.cydaza.rider.domain.user.WorkProfile

/**
 * The work profile's form (invoice name, tax code, reports frequency) and the profile the server holds.
 */
data class WorkProfileState(
    val name: String = "",
    val taxCode: String = "",
    val reportsFrequency: ReportsFrequency = ReportsFrequency.MONTHLY,
    val workProfile: WorkProfile? = null,
    @StringRes val nameError: Int? = null,
    @StringRes val error: Int? = null
)

sealed class WorkProfileEvent {
    /** The server holds the profile sent. */
    data object Saved : WorkProfileEvent()
}
