/*
 * Wraps a failed remote call as an IOException, keeping the Retrofit response when there is one,
 * and sorts the failure by HTTP status or by the type of the wrapped cause. Every status check
 * goes through getStatusCode, which gives -1 without a response, so all status predicates are then
 * false. The companion builds instances either from an HttpException, keeping its response, or
 * from any other throwable, with no response.
 */
package com.cydaza.api.exception

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException
import retrofit2.Response

class CydazaServerException(
    message: String,
    val response: Response<*>?,
    throwable: Throwable,
) : IOException(message, throwable) {
        /**
         * Read once, at construction, because an OkHttp response body can be consumed only once;
         * it is null when there is no response or no error body.
         */
        val errorBody: String? = response?.errorBody()?.string()

    fun getStatusCode(): Int = response?.code() ?: -1

    fun isUnauthorized() = getStatusCode() == 401

    fun isForbidden() = getStatusCode() == 403

    fun isUnprocessableEntity() = getStatusCode() == 422

    fun isNotFound() = getStatusCode() == 404

    fun isGone() = getStatusCode() == 410

    fun hasResponse() = getStatusCode() != -1

    /**
     * Only the direct cause is checked; a SocketTimeoutException is not a SocketException, so it
     * counts as a timeout, not a network error.
     */
    fun isNetworkError() = cause is UnknownHostException || cause is ConnectException || cause is SocketException

    /**
     * Either a timeout cause or a 408 response counts, so a timed-out socket with no response and
     * a server 408 both return true.
     */
    fun isTimeout() = cause is TimeoutException || cause is SocketTimeoutException || isRequestTimeout()

    fun isRequestTimeout() = getStatusCode() == 408

    fun isBadRequest() = getStatusCode() == 400

    fun isConflict() = getStatusCode() == 409

    fun isServerError() = getStatusCode() in 500..599

    /** The HTTP status code, or -1 without a response. */
    val errorCode: Int get() = getStatusCode()

    companion object ExceptionFactory {

        fun fromHttpException(throwable: HttpException): CydazaServerException =
            CydazaServerException(
                message = "${throwable.response()?.code()} ${throwable.response()?.message()}",
                response = throwable.response(),
                throwable = throwable
            )

        // With no response attached, getStatusCode returns -1 and hasResponse is false.
        fun fromThrowable(exception: Throwable): CydazaServerException = CydazaServerException(
            exception.message ?: "Undefined error", null, exception
        )

        fun fromNetworkError(exception: Throwable): CydazaServerException = CydazaServerException(
            exception.message ?: "Unknown network error", null, exception
        )
    }
}
