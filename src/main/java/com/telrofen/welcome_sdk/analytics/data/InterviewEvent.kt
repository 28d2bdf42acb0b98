/*
 * Analytics event record; the timestamp takes the creation time only when it is omitted, not when
 * null is passed.
 */
package com.telrofen.welcome_sdk.analytics.data

data class InterviewEvent(
    val eventName: String,
    val moduleName: String? = null,
    val screenName: String? = null,
    val payload: Map<String, Any>? = null,
    val eventTimeStamp: Long? = System.currentTimeMillis()
)
