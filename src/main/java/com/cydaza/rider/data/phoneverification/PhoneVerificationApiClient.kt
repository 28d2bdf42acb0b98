/*
 * Implements PhoneVerificationGateway over a nested Retrofit interface. Each method builds a
 * PhoneVerificationRequest with a plus sign before the country code, posts it, and passes the
 * resulting Completable through an error helper. verifyPhoneNumber2 sends no code and uses
 * handlePhoneNumberErrors. verifySmsCode includes the code and uses handleSmsCodeErrors.
 */
package com.cydaza.rider.data.phoneverification

import al.PhoneVerificationGateway


import io.reactivex.Completable
import qe.PhoneVerificationRequest
import qe.handlePhoneNumberErrors
import qe.handleSmsCodeErrors

import retrofit2.http.Body
import retrofit2.http.POST

class PhoneVerificationApiClient(val apiDefinition: PhoneVerificationApiDefinition) : PhoneVerificationGateway {

    override fun verifySmsCode(countryCode: String, phoneNumber: String, code: String): Completable {
        // Country code "34" becomes "+34", and the phone number is passed unchanged.
        return apiDefinition.verifySMSCode(PhoneVerificationRequest(phoneNumber, "+$countryCode", code))
            .handleSmsCodeErrors()
    }

    override fun verifyPhoneNumber2(countryCode: String, phoneNumber: String): Completable {
        return apiDefinition.verifyPhoneNumber(PhoneVerificationRequest(phoneNumber, "+$countryCode"))
            .handlePhoneNumberErrors()
    }

    /**
     * Both endpoints use paths without a leading slash, so they resolve against the base URL's
     * path.
     */
    interface PhoneVerificationApiDefinition {

        @POST("rider/api/user/mobile_verification/validate")
        fun verifyPhoneNumber(
            @Body phoneVerificationRequest: PhoneVerificationRequest
        ): Completable

        @POST("rider/api/user/mobile_verification/verify")
        fun verifySMSCode(
            @Body phoneVerificationRequest: PhoneVerificationRequest
        ): Completable
    }

}
