/*
 * Retrofit interface that posts a phone mask request to the phone route endpoint and returns the
 * wrapped response.
 */
package com.cydaza.rider.data.phonemask


import io.reactivex.Observable
import pe.PhoneMaskRequest
import pe.PhoneMaskResponse

import retrofit2.http.Body
import retrofit2.http.POST

import yb.ApiResponse

interface PhoneMaskApiDefinition {
	@POST("/rider/api/v1/phone/route")
	fun maskPhoneNumber(@Body request: PhoneMaskRequest): Observable<ApiResponse<PhoneMaskResponse>>
}
