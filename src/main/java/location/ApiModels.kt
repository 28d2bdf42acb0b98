package location

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class BannerLocation(val latitude: Double, val longitude: Double) {
    /** The "loc" query value: "latitude,longitude". */
    override fun toString() = "$latitude,$longitude"
}

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class GeoPoint
