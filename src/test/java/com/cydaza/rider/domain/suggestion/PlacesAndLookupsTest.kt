/*
 * Checks lookup and classification rules on small domain objects built by hand. These are a
 * suggested place's favourite tag and source, the proximity class between two points, phone code
 * lookups in MobileData, and raw-value lookups for home service ids and popup URL parameters. Each
 * assertion feeds one value and checks one derived result.
 */
package com.cydaza.rider.domain.suggestion

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.mobiledata.PhoneCode
import com.cydaza.rider.domain.refinements.PopupDisplayActionUrlParameter
import location.LocationSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import proximity.Proximity

/**
 * Suggested places and points, phone codes by country, home services and popup URL parameters.
 */
class PlacesAndLookupsTest {

    /**
     * Only tag, source and point vary. The title, subtitle, id and both flags stay fixed.
     */
    private fun place(tag: String?, source: LocationSource?, point: Point? = null) =
        SuggestedLocation("t", "s", "id", source, point, tag, false, false)

    @Test
    fun suggestedPlacesAreTaggedBySourceAndTag() {
        assertEquals("home", place("home", LocationSource.USER).favoriteTag)
        // A user place tagged with anything other than home, such as gym, is reported as other. A
        // Google place with no tag gives an empty favourite tag.
        assertEquals("other", place("gym", LocationSource.USER).favoriteTag)
        assertEquals("", place(null, LocationSource.GOOGLE).favoriteTag)
        assertTrue(place(null, LocationSource.GOOGLE).comesFromGoogle)
        // Point.emptyPoint does not count as having coordinates, while 40, -3 does.
        assertFalse(place(null, null, Point.emptyPoint()).hasLatLng())
        assertTrue(place(null, null, Point(40.0, -3.0, 5f)).hasLatLng())
    }

    @Test
    fun pointsCompareByDistance() {
        val start = Point(40.388092, -3.6921207, 15f)
        // The same coordinates with a different third argument still compare as EQUAL, so that
        // argument does not take part in the comparison here.
        assertEquals(Proximity.EQUAL, start.compare(Point(40.388092, -3.6921207, 100f)))
        // This point is roughly 220 m from the start and is CLOSE, while the next one is about 1
        // km away and is FAR.
        assertEquals(Proximity.CLOSE, start.compare(Point(40.390, -3.693, 15f)))
        assertEquals(Proximity.FAR, start.compare(Point(40.394310, -3.6830967, 15f)))
    }

    @Test
    fun phoneCodesAreFoundByCountryAndPrefix() {
        val spain = PhoneCode("ES", "Spain", "+34", "es.png")
        val brazil = PhoneCode("BR", "Brazil", "+55", "br.png")
        // BR is the detected code. The default is expected to be Spain, the first entry of the
        // second argument, not the detected country's code.
        val data = MobileData("BR", listOf(spain, brazil), listOf(brazil))
        assertEquals(spain, data.getDefaultPhoneCode())
        assertEquals(brazil, data.getPhoneCodeFromDetectedCountryCode())
        assertEquals("Brazil", data.getCountryNameFromDetectedCountryCode())
        assertEquals("es.png", data.getCountryFlagFromCode("+34"))
        // An unknown prefix gives null, with no fallback code.
        assertNull(data.getPhoneCodeFromPrefix("+1"))
    }

    @Test
    fun homeServicesAndPopupParametersAreFoundByTheirRawValues() {
        // The raw value cydaza maps to Standard, reserve maps to an entry that is not selectable,
        // and an unknown value such as boat gives null.
        assertEquals(HomeService.ID.Standard, HomeService.ID.findByValue("cydaza"))
        assertFalse(HomeService.ID.findByValue("reserve")!!.selectable)
        assertNull(HomeService.ID.findByValue("boat"))
        // A bracketed key such as journey[end_latitude] maps to its own subtype, and an
        // unrecognised key such as utm falls into Other.
        assertTrue(PopupDisplayActionUrlParameter.create("journey[end_latitude]", "1.0") is PopupDisplayActionUrlParameter.JourneyEndLatitude)
        assertTrue(PopupDisplayActionUrlParameter.create("utm", "x") is PopupDisplayActionUrlParameter.Other)
    }
}
