package routingapi

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class RegionApiModel

/** A model of the rider API: the stops a route is asked for, in order. */
@DontObfuscate
data class RouteRequest(val points: List<RoutePoint>)

/** A model of the rider API: the path of a route through the asked stops. */
@DontObfuscate
data class RouteResponse(val points: List<RoutePoint>)

/** A model of the rider API: a point of a route. */
@DontObfuscate
data class RoutePoint(val latitude: Double, val longitude: Double)
