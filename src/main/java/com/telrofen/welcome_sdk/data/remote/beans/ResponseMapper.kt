package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

/**
 * Turns a raw reply body into its response bean.
 */
interface ResponseMapper<T> {
    fun map(body: ResponseBody): T
}
