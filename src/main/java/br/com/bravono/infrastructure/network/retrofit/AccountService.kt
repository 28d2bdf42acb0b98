/*
 * Retrofit sign-up call: each map entry is sent as a form field in a POST to customer, and the
 * session reply is wrapped in a Response.
 */
package br.com.bravono.infrastructure.network.retrofit

import br.com.bravono.infrastructure.network.response.customer.CustomerSessionResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountService {

    @FormUrlEncoded
    @POST("customer")
    fun signUp(
        @FieldMap signUpRequest: Map<String, String>
    ): Observable<Response<CustomerSessionResponse>>
}
