/*
 * Creates journeys through the journey API and turns each outcome into either a domain Journey or
 * a typed JourneyResult error. createJourney sends the request and maps the response with
 * JourneyMapper. Any failure goes to handleCreateError, after HTTP failures are wrapped as
 * CydazaServerException. A conflict whose body parses as a journey becomes a success, and any
 * other failure is classified by buildErrorResult.
 */
package com.cydaza.rider.data.journey

import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.data.extension.isErrorWithMessage
import com.cydaza.rider.domain.journey.Journey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import journeybuilder.JourneyBuilder
import journeycreation.JourneyCreation
import journeycreation.JourneyCreator
import journeycreation.JourneyResult
import journeymodel.JourneyErrorModel
import journeymodel.JourneyMapper
import journeyrequest.buildJourneyCreationBody
import logging.logger
import retrofit2.HttpException
import yb.ApiResponse

class JourneyApiClient(private val journeyApiDefinition: JourneyApiDefinition) : JourneyCreator {

    /**
     * Wrapping an HttpException first lets isConflict, parseErrorModel and the server-error check
     * read its status and error body, while other throwables pass through unchanged.
     */
    override fun createJourney(journeyCreation: JourneyCreation): Observable<Journey> =
        journeyApiDefinition.create(journeyCreation.journeyId, buildJourneyCreationBody(journeyCreation), true, null)
            .map { JourneyMapper.toDomain(it) }
            .onErrorResumeNext { error: Throwable ->
                handleCreateError((error as? HttpException)?.let(CydazaServerException::fromHttpException) ?: error, journeyCreation)
            }

    private fun handleCreateError(
        throwable: Throwable,
        journeyCreation: JourneyCreation
    ): Observable<Journey> {
        logger().error(throwable, "Error creating journey")
        if (throwable.isConflict()) {
            // A conflict is recovered only when its error body parses as a JourneyResponse;
            // otherwise it falls through to the error result like any other failure.
            throwable.parseConflict()?.let {
                return Observable.just(JourneyMapper.toDomain(it))
            }
        }
        // The JourneyResult itself is emitted as the stream's error, so subscribers receive the
        // typed result through onError.
        return Observable.error(buildErrorResult(throwable, journeyCreation))
    }

    private fun Throwable.isConflict(): Boolean =
        (this as? CydazaServerException)?.isConflict() ?: false

    private fun buildErrorResult(
        throwable: Throwable,
        journeyCreation: JourneyCreation
    ): JourneyResult {
        // Checks run in priority order: a parsed error model wins even when the throwable would
        // also count as a server error.
        parseErrorModel(throwable)?.let {
            return it.mapErrorModel(journeyCreation)
        }

        if (throwable.isErrorWithMessage()) {
            return JourneyResult.ErrorWithMessage(journeyCreation, throwable.message ?: "")
        }

        if (throwable is CydazaServerException && throwable.isServerError()) {
            return JourneyResult.ServerError(
                journeyCreation,
                throwable.errorCode,
                throwable.message ?: ""
            )
        }

        return JourneyResult.Unknown(journeyCreation, null, null, throwable.message)
    }

    /**
     * Returns null if the throwable is not a CydazaServerException, has no error body, or the body
     * is not valid JSON.
     */
    private fun parseErrorModel(throwable: Throwable): JourneyErrorModel? {
        if (throwable !is CydazaServerException) return null
        val jsonString = throwable.errorBody ?: return null
        return try {
            // The body is expected to be wrapped in ApiResponse; only its data field is returned,
            // so a wrapper without data also yields null.
            Gson().fromJson<ApiResponse<JourneyErrorModel>>(
                jsonString,
                object : TypeToken<ApiResponse<JourneyErrorModel>>() {}.type
            )
        } catch (error: JsonSyntaxException) {
            null
        }?.data
    }

    /**
     * The first matching predicate decides the result, so an error model that satisfies several
     * checks maps to the earliest branch.
     */
    private fun JourneyErrorModel.mapErrorModel(journeyCreation: JourneyCreation): JourneyResult =
        when {
            isMissingFields() -> JourneyResult.MissingFields(
                originalJourney = journeyCreation,
                missingFields = errorCodes,
                description = description
            )
            isEndpointError() -> JourneyResult.EndpointError(
                originalJourney = journeyCreation,
                errorCode = errorCodes,
                description = description,
                endpointError = errorData?.endpoint?.toDomain()
            )
            isUnknownPartners() -> JourneyResult.UnknownPartners(
                originalJourney = journeyCreation,
                unknownPartnerSlugs = errorCodes
            )
            // Needs errorData.paymentDetails and at least one error code, and takes the first code
            // as the partner slug; if any of these is missing, this branch throws.
            isPaymentError() -> JourneyResult.PaymentError.Detail(
                originalJourney = journeyCreation,
                errorCode = errorCodes,
                amount = errorData!!.paymentDetails!!.let { paymentDetails ->
                    JourneyBuilder(
                        partnerSlug = errorCodes!!.first(),
                        paymentSubType = paymentDetails.parameters,
                        paymentDetails = paymentDetails
                    )
                }.build()
            )
            // This branch needs errorData to carry a partner, and the InvalidEndpoint branch needs
            // an endpoint, or the non-null assertion throws.
            isPartnerError() -> JourneyResult.PartnerError(
                originalJourney = journeyCreation,
                errorCode = errorCodes,
                partner = errorData?.partner!!.toDomain()
            )
            isInvalidEndpoint() -> JourneyResult.InvalidEndpoint(
                originalJourney = journeyCreation,
                errorCode = errorCodes,
                description = description,
                endpoint = errorData?.endpoint!!.toDomain()
            )
            else -> JourneyResult.Unknown(journeyCreation, errorCodes, description)
        }
}
