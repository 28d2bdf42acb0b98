/*
 * Retrofit interface that registers the device and returns the server's Device record.
 */
package com.cydaza.rider.data.device

import yb.ApiResponse
import device.Device
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface DeviceApiDefinition {

    /**
     * With no leading slash, the path resolves against the base URL's path, and a null token
     * leaves the header out.
     */
    @POST("rider/api/user/device")
    fun identify(@Header("Authorization") authToken: String?,
                 @Body device: Device): Observable<ApiResponse<Device>>
}
