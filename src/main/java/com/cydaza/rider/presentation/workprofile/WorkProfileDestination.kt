package com.cydaza.rider.presentation.workprofile

/**
 * The work profile screen's places: the profile shown (Home), and its form to create or edit it.
 */
sealed class WorkProfileDestination(private val route: String) {
    data object Home : WorkProfileDestination("home")
    data object Create : WorkProfileDestination("create")
    data object Edit : WorkProfileDestination("edit")

    fun route(): String = route
}
