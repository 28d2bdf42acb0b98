/*
 * Hands out a freshly built NetworkService on every property read.
 */
package com.telrofen.welcome_sdk.data.remote.api

internal object NetworkServiceSelector {
    @JvmStatic
    val networkService: NetworkService
        get() = NetworkServiceProvider.createNetworkService()
}
