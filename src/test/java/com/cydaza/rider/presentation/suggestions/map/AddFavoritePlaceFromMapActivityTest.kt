/*
 * Robolectric tests for adding a favourite place from the map, run against the Store that
 * SignedInRider.signIn returns. open() grants location access, sets the device's last known
 * position, builds the screen, gives its map a FakeMapRenderer map, finishes loading it and
 * flushes the looper. After that, the loading bottom sheet shows the place found at that position.
 * In the first test the marker is moved, the point is confirmed and saved to "user_locations", and
 * MyPlacesActivity lists the place. The second test covers a position with no place and a save the
 * server refuses.
 */
package com.cydaza.rider.presentation.suggestions.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.customviews.map.CydazaMap
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.rider.Store

/** A favourite place added from the map, at the rider server stand-in (which knows Parque Ibirapuera). */
@RunWith(RobolectricTestRunner::class)
class AddFavoritePlaceFromMapActivityTest {
    private lateinit var store: Store

    @Before
    fun signedIn() {
        // The store is kept so tests can check saved records and remove the access token.
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /** The screen opened with the device at that position, once its map has loaded. */
    private fun open(latitude: Double, longitude: Double): AddFavoritePlaceFromMapActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        val screen = Robolectric.buildActivity(AddFavoritePlaceFromMapActivity::class.java).setup().get()
        val renderer = FakeMapRenderer()
        // The renderer's map is attached before loading is finished, and the looper is idled
        // afterwards. The sheet's title and address are asserted only after these steps.
        screen.binding.map.setupMap(renderer.map)
        renderer.finishLoading()
        ShadowLooper.idleMainLooper()
        return screen
    }

    @Test
    fun thePointTheMapIsMovedToIsSavedAsAFavouritePlace() {
        val screen = open(-23.5875, -46.6577)
        val sheet = screen.binding.loadingBottomSheet
        assertEquals(listOf("Parque Ibirapuera", "Av. Pedro Alvares Cabral, Sao Paulo"), listOf(sheet.title.text.toString(), sheet.address.text.toString()))
        (screen.binding.map.onMarkerUpdateListener as CydazaMap.OnMarkerUpdateListener).onPointSelected(Point(-23.587, -46.6572, 0f))
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.confirmButton.isEnabled)

        sheet.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        val place = store.list("user_locations").single()
        // asString gives each JSON value as text, so the coordinates compare as "-23.587" and
        // "-46.6572".
        assertEquals(listOf("favorite", "Parque Ibirapuera", "Av. Pedro Alvares Cabral, Sao Paulo", "-23.587", "-46.6572"),
            listOf("type", "name", "address", "latitude", "longitude").map { place.get(it).asString })

        val list = Robolectric.buildActivity(MyPlacesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The list is measured and laid out at 1080×1920 so its rows exist as child views before
        // shownTexts reads them.
        list.findViewById<View>(R.id.list).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        assertTrue(shownTexts(list.findViewById(R.id.list)).contains("Parque Ibirapuera"))
    }

    @Test
    fun whereThereIsNoPlaceTheAddressErrorShowsAndARefusedSaveShowsItsError() {
        // The shown code seeds no place at (-10, -10), so the address error is shown and confirm
        // stays disabled.
        val nowhere = open(-10.0, -10.0)
        assertEquals(nowhere.getString(R.string.my_places_error_getting_address), nowhere.binding.loadingBottomSheet.address.text.toString())
        assertFalse(nowhere.binding.loadingBottomSheet.confirmButton.isEnabled)

        val screen = open(-23.5875, -46.6577)
        // Removing token t1 makes the server refuse the save request that confirm sends.
        store.remove("tokens", "t1")
        screen.binding.loadingBottomSheet.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.my_places_save_error), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // After the refusal, the screen stays open with confirm enabled again and nothing stored,
        // so the save can be retried.
        assertTrue(screen.binding.loadingBottomSheet.confirmButton.isEnabled)
        assertTrue(store.list("user_locations").isEmpty())
    }

    /**
     * Same pre-order walk as a flat list: a TextView yields its text, a ViewGroup yields its
     * children's texts in order, and any other view yields nothing.
     */
    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
