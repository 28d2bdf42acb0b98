package com.cydaza.rider.domain.analytics

/** This installation of the app as push messages reach it: the push token it was last given. */
data class Installation(val pushToken: String)
