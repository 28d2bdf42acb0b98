/*
 * GET for the last app version, with the body left untyped.
 */
package br.com.bravono.infrastructure.network.retrofit

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface LastVersionService {

    @GET("/app/last-version")
    fun checkLastVersion(): Single<Response<Any>>
}
