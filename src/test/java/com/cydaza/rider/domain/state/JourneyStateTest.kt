/*
 * Builds RHState objects directly through their long positional constructor and checks the
 * properties derived from them. These are the role of each stop, the next stop's ETA, the
 * reservation and activity flags, guest rides, driver preferences and the decoding of out-of-band
 * data into a typed object. The last test decodes address stops with plain Gson and checks how
 * their titles fall back when fields are missing, and how stop type strings map.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop as AddressStop
import com.google.gson.Gson
import dj.PreferenceKey
import dj.StartType
import g.j.g.q.z1.StateName
import g.j.g.q.z1.StateSource
import g.j.g.q.z1.l0.OobData
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import service.ServiceType

/**
 * The journey state's rules (stops, activity, reservation, driver preferences, out-of-band data)
 * and an address stop's titles.
 */
class JourneyStateTest {

    /**
     * This is the target type for parseOob. Its single amount field matches the amount key in the
     * oob map passed to state.
     */
    class Surcharge(val amount: Int) : OobData

    /**
     * Every stop sits at the same point, and only name, type, hit time and ETA vary, so the
     * assertions depend on those four values.
     */
    private fun stop(name: String, type: String, hitAt: Date?, eta: Int) =
        Stop(name, null, Point(1.0, 2.0, 5f), hitAt, eta, type, null, null, null, null)

    /**
     * The positional arguments must stay in RHState's constructor order. Only name, start type,
     * stops, rider, driver and oob vary between tests, while the id j1, the REMOTE source and the
     * ride service type stay fixed.
     */
    private fun state(
        name: StateName,
        startType: StartType,
        stops: List<Stop>,
        rider: Rider,
        driver: Driver? = null,
        oob: HashMap<String, *>? = null
    ) = RHState(
        name, Date(), Date(), Date(), Location(Point(1.0, 2.0, 5f)), "j1", stops, null, rider, driver, null, null,
        null, null, null, startType, null, null, null, null, null, null, null, false, StateSource.REMOTE,
        ServiceType("ride"), 0L, null, oob, null
    )

    @Test
    fun stopsGiveOriginDestinationNextStopAndEta() {
        // Home already has a hit date while Shop and Office do not, so Shop is expected as the
        // next stop and its 120 as the state's ETA. Origin and destination are the first and last
        // stops, which here are also the pick_up and drop_off stops.
        val stops = listOf(stop("Home", "pick_up", Date(), 0), stop("Shop", "stop", null, 120), stop("Office", "drop_off", null, 600))
        val state = state(StateName.RESERVE, StartType.RESERVED, stops, Rider("r1", "Ana"))
        assertEquals("Home", state.origin.name)
        assertEquals("Office", state.destination!!.name)
        assertEquals("Shop", state.nextStop!!.name)
        assertEquals(120, state.eta)
        assertTrue(state.hasDestination)
        assertTrue(state.isReserveState)
        assertFalse(state.isActive)
        // A RESERVE state started as RESERVED counts as a reservation and is not active. A rider
        // with both an id and a name does not make it a guest ride.
        assertTrue(state.isFromReservation)
        assertFalse(state.isRideForGuest)
    }

    @Test
    fun terminatedGuestJourneyWithDriverPreferencesAndOob() {
        val driver = Driver("d1", "Rui", "+351", "a", null, mapOf(PreferenceKey.IN_APP_CALLS_ENABLED to true))
        // A rider with a null id and a null name makes the ride count as one for a guest. The
        // driver's preference map turns on in-app calls, and the oob map carries amount 300.
        val state = state(StateName.TERMINATED, StartType.ASAP, emptyList(), Rider(null, null), driver, hashMapOf("amount" to 300))
        assertFalse(state.isActive)
        assertTrue(state.isTerminated)
        assertFalse(state.isRiderCancelStateFromReservation)
        assertTrue(state.isRideForGuest)
        assertTrue(state.inAppCallsEnabled)
        assertEquals("d1", state.driverId)
        // parseOob turns the oob map into the requested Surcharge type, so the 300 under amount
        // reaches Surcharge.amount.
        assertEquals(300, state.parseOob<Surcharge>()!!.amount)
        // With an empty stop list, nextStop gives null instead of throwing.
        assertNull(state.nextStop)
    }

    @Test
    fun addressStopTitlesFallBackFromNameToAddressToCity() {
        val named = Gson().fromJson("""{"name": "Office", "address": "Main St", "number": "5", "city": "Lisbon", "country": "PT"}""", AddressStop::class.java)
        assertEquals("Office", named.title)
        // A named stop uses its name as the title and joins address, number and city with commas
        // as the subtitle. The country is left out.
        assertEquals("Main St, 5, Lisbon", named.subtitle)
        // An empty address and a missing name leave the city Lisbon as both the title and the
        // subtitle.
        val unnamed = Gson().fromJson("""{"address": "", "city": "Lisbon", "country": "PT"}""", AddressStop::class.java)
        assertEquals("Lisbon", unnamed.title)
        assertEquals("Lisbon", unnamed.subtitle)
        // An unknown type string maps to NONE instead of failing.
        assertEquals(AddressStop.Type.NONE, AddressStop.Type.fromValue("teleport"))
        assertEquals(AddressStop.Type.DROP_OFF, AddressStop.Type.fromValue("drop_off"))
    }
}
