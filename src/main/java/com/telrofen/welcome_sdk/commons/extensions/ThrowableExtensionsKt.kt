package com.telrofen.welcome_sdk.commons.extensions

import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import retrofit2.HttpException
import java.net.HttpURLConnection

fun Throwable.isBadRequestError(): Boolean =
    this is HttpException && code() == HttpURLConnection.HTTP_BAD_REQUEST

fun Throwable.isNoConnectivityException(): Boolean = this is NoConnectivityException
