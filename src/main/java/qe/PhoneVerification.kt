package qe

import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.HttpException

/**
 * A phone number to verify and, once the SMS arrived, the code it carried.
 */
@DontObfuscate
data class PhoneVerificationRequest(
    @SerializedName("mobile_num") val phoneNumber: String,
    @SerializedName("mobile_cc") val countryCode: String,
    @SerializedName("code") val code: String? = null
)

/** HTTP failures of a phone-number validation become [CydazaServerException]s. */
fun Completable.handlePhoneNumberErrors(): Completable = onErrorResumeNext { Completable.error(it.toServerException()) }

/** HTTP failures of an SMS-code check become [CydazaServerException]s. */
fun Completable.handleSmsCodeErrors(): Completable = onErrorResumeNext { Completable.error(it.toServerException()) }

private fun Throwable.toServerException(): Throwable =
    if (this is HttpException) CydazaServerException.fromHttpException(this) else this
