/*
 * Retrofit interface that fetches mobile data; its path has no leading slash, so Retrofit resolves
 * it against the base URL's path.
 */
package com.cydaza.rider.data.mobiledata

import com.cydaza.rider.domain.mobiledata.MobileData


import io.reactivex.Observable
import retrofit2.http.GET

import yb.ApiResponse

interface MobileDataApiDefinitiion {

    @GET("rider/api/mobile_data")
    fun getMobileData(): Observable<ApiResponse<MobileData>>

}
