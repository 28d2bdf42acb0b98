package creditdomain

import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.domain.payment.credit.ClaimCreditCodeException
import com.cydaza.rider.domain.payment.credit.CreditStatus
import com.google.gson.JsonParser
import io.reactivex.Single
import ke.ClaimCreditCodeRequest
import ke.CreditStatus2
import retrofit2.HttpException

/**
 * The rider's credit on the rider API: its status, and credit codes claimed into it.
 */
class CreditRepository(private val creditApi: CreditApiDefinition) {

    fun creditStatus(): Single<CreditStatus> = creditApi.getCreditStatus().map { it.toDomain() }

    /**
     * A code the server refuses fails with [ClaimCreditCodeException] carrying the server's message;
     * other failures (no connection) pass as they are.
     */
    fun claimCreditCode(code: String): Single<CreditStatus> =
        creditApi.claimCreditCode(ClaimCreditCodeRequest(code))
            .map { it.toDomain() }
            .onErrorResumeNext { error ->
                Single.error(
                    if (error is HttpException && error.code() in 400..499) ClaimCreditCodeException(error.serverMessage())
                    else error
                )
            }

    private fun HttpException.serverMessage(): String = try {
        JsonParser.parseString(response()?.errorBody()?.string()).asJsonObject
            .getAsJsonObject("error").get("message").asString
    } catch (e: RuntimeException) {
        message()
    }

    private fun CreditStatus2.toDomain() = CreditStatus(shouldDisplay, enabled, isZero, amountFormatted, walletId, currency)
}
