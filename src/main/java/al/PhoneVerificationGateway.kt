package al

import io.reactivex.Completable

/**
 * Verifies the rider's phone number: asks for an SMS code, then checks the code the rider typed.
 */
interface PhoneVerificationGateway {
    fun verifySmsCode(countryCode: String, phoneNumber: String, code: String): Completable

    fun verifyPhoneNumber2(countryCode: String, phoneNumber: String): Completable
}
