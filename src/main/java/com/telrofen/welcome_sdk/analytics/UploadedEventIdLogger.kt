/*
 * Logs at debug level the id of each uploaded interview event response.
 */
package com.telrofen.welcome_sdk.analytics

import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle
import timber.log.Timber

private val UploadedEventIdLogger: (ResponseInterviewEventsSingle) -> Unit = { Timber.d("Event uploaded with Id: %s", it.id) }
