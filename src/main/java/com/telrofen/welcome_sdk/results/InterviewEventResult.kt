package com.telrofen.welcome_sdk.results

/**
 * An event of the interview as the host's event listener is told it.
 */
data class InterviewEventResult(
    val eventName: String,
    val moduleName: String?,
    val screenName: String?,
    val payload: Map<String, Any>?,
    val eventTimeStamp: Long?
)
