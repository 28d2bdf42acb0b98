/*
 * Turns a route endpoint reply into a Route. parse first rejects any status other than OK, then
 * null or empty content, and only then maps the JSON to a LocusRouteResponse. parseRoute converts
 * that response and fails when it has no points.
 */
package br.com.bravono.infrastructure.network.result.location

import br.com.bravono.domain.location.model.Route
import br.com.bravono.infrastructure.network.StatusCode
import br.com.bravono.infrastructure.network.converter.location.RouteConverter
import br.com.bravono.infrastructure.network.exception.FailureResponseException
import br.com.bravono.infrastructure.network.response.location.LocusRouteResponse
import br.com.bravono.infrastructure.network.result.shared.AbstractEndpointResult
import br.com.bravono.infrastructure.service.utils.json.JsonMapper

class LocusRouteResult : AbstractEndpointResult() {

    /**
     * Set only when parse succeeds; reading it before that, or after parse throws, fails as
     * uninitialized.
     */
    lateinit var route: Route

    @Throws(Exception::class)
    override fun parse(content: String?) {
        if (statusCode() != StatusCode.OK.code()) {
            throw FailureResponseException(statusCode())
        }

        if (content == null || content.isEmpty()) {
            throw ParseException()
        }

        val locusRouteResponse = JsonMapper.fromJson(content, LocusRouteResponse::class.java)
        route = parseRoute(locusRouteResponse)
    }

    private fun parseRoute(locusRouteResponse: LocusRouteResponse): Route {
        // A null point list and an empty one both throw here, before RouteConverter ever sees the
        // response.
        if (locusRouteResponse.points.isNullOrEmpty()) {
            throw InvalidRouteException()
        }

        return RouteConverter.convert(locusRouteResponse)
    }

    inner class InvalidRouteException : Exception("No points")
}
