package com.cydaza.rider.data.extension

import com.cydaza.api.exception.CydazaServerException

/** A request the server refused as the client's error (4xx): its message is the server's status line. */
fun Throwable.isErrorWithMessage(): Boolean =
    this is CydazaServerException && getStatusCode() in 400..499
