package com.telrofen.welcome_sdk.analytics

import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle
import yj0.a_2

private val UploadedEventIdLogger: (ResponseInterviewEventsSingle) -> Unit = { a_2.a.d("Event uploaded with Id: %s", it.id) }
