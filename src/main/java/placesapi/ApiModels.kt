package placesapi

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class PlacesResponse(val places: List<Place>)

/** A place the server suggests. */
@DontObfuscate
class Place(
    val id: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double
)
