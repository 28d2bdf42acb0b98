package routingapi

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class RegionApiModel

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class RouteRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class RouteResponse
