/*
 * GET for one ride's receipt, with the ride id in the path and the entity emitted by a Single.
 */
package br.com.bravono.infrastructure.network.retrofit

import br.com.bravono.infrastructure.entity.ReceiptEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ReceiptService {

    @GET("/passenger/rides/{id}/receipt")
    fun getReceipt(
        @Path("id") id: String
    ): Single<ReceiptEntity>
}
