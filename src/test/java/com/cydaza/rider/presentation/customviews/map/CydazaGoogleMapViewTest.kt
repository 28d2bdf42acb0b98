/*
 * Tests CydazaGoogleMapView in a started ComponentActivity against a FakeMapRenderer, whose
 * GoogleMap records markers, polylines, removals and padding. The mapView helper creates the view,
 * calls onCreateMap and idles the main looper. Each test then hands the fake map to setupMap,
 * drives the view, and checks what the renderer recorded. The fake's projection spreads 0.02
 * degrees around the camera over a 400 x 800 px screen.
 */
package com.cydaza.rider.presentation.customviews.map

import android.graphics.Bitmap
import android.view.View
import androidx.activity.ComponentActivity
import br.com.bravono.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import mapdomain.MapPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import routes.Route
import java.io.File
import transport.TransportMode

@RunWith(RobolectricTestRunner::class)
class CydazaGoogleMapViewTest {

    private fun mapView(): CydazaGoogleMapView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = CydazaGoogleMapView(activity)
        activity.setContentView(view)
        // onCreateMap gets a null saved state, and idling the looper lets work posted during
        // creation run before the test starts.
        view.onCreateMap(null)
        ShadowLooper.idleMainLooper()
        return view
    }

    @Test
    fun mapViewInflatesPlacesItsMarkersDrawsRoutesAndClears() {
        val view = mapView()
        assertNotNull(view.findViewById<MapView>(R.id.mapView))
        assertEquals(View.GONE, view.movableMarker.visibility)

        val renderer = FakeMapRenderer()
        var ready: GoogleMap? = null
        view.onMapReadyListener = object : MapContract.OnMapReadyListener {
            override fun onMapReady(map: GoogleMap) {
                ready = map
            }
        }
        view.setupMap(renderer.map)
        // setupMap is expected to pass the map it receives straight to onMapReadyListener.
        assertSame(renderer.map, ready)

        var completed = 0
        val start = MapMarker.Pin("JOURNEY_START", MapPoint(40.4168, -3.7038), R.drawable.ic_intermediate_route)
        val end = MapMarker.Label("JOURNEY_END", MapPoint(40.42, -3.695), R.drawable.ic_intermediate_route, "Atocha")
        view.addMarkers(listOf(start, end)) { completed++ }
        // The completion callback is expected once per addMarkers call, not once per marker.
        assertEquals(1, completed)
        // The pin is one map marker; the label is its text bubble and then its icon.
        assertEquals(
            listOf(LatLng(40.4168, -3.7038), LatLng(40.42, -3.695), LatLng(40.42, -3.695)),
            renderer.markers.map { it.position }
        )
        assertEquals(listOf("JOURNEY_START", "JOURNEY_END"), view.getCurrentMarkers().map { it.id })
        // The label marker is expected to have both frames measured, with the text frame for
        // "Atocha" wider than the icon frame.
        assertTrue(end.textFrame!!.width() > end.iconFrame!!.width())

        val path = listOf(LatLng(40.4168, -3.7038), LatLng(40.418, -3.70), LatLng(40.42, -3.695))
        view.drawRoutes(TransportMode.WALKING, listOf(Route(path)))
        view.onPauseMap()
        // The route's delegate is found by its options object. Its values map holds the last
        // points set, keyed by List, and they must equal the path.
        val route = renderer.placed.single { it.options === renderer.polylines.single() }
        assertEquals(path, route.values[List::class.java])
        assertNotNull(renderer.polylines.single().pattern)

        view.clearMarkers()
        // Three removals are expected: the pin's single map marker and the label's two.
        assertEquals(3, renderer.removed.size)
        assertTrue(view.getCurrentMarkers().isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoImageMarkersOfOneUrlAreBothPlaced() {
        val view = mapView()
        view.setupMap(FakeMapRenderer().map)
        val image = File(view.context.cacheDir, "avatar.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        var completed = 0
        view.addMarkers(listOf(
            MapMarker.RemoteImage("ANA", MapPoint(40.41, -3.70), R.drawable.ic_intermediate_route, "Ana", image.path),
            MapMarker.RemoteImage("BRUNO", MapPoint(40.42, -3.70), R.drawable.ic_intermediate_route, "Bruno", image.path)
        )) { completed++ }
        // The image markers load asynchronously, so the test alternates idling the looper and
        // sleeping 20 ms until the completion callback runs or 10 s pass.
        val deadline = System.currentTimeMillis() + 10000
        while (completed == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(1, completed)
        // Both markers use the same image path, and both are still expected among the current
        // markers, in order.
        assertEquals(listOf("ANA", "BRUNO"), view.getCurrentMarkers().map { it.id })
    }

    @Test
    fun labelNearTheScreenEdgeTurnsItsTextInwards() {
        val view = mapView()
        view.setupMap(FakeMapRenderer(CameraPosition(LatLng(40.42, -3.70), 15f, 0f, 0f)).map)
        // 40.42 / -3.692 is at (360, 400) on the fake's 400 px wide screen around the camera: text to its right would leave the screen.
        val end = MapMarker.Label("JOURNEY_END", MapPoint(40.42, -3.692), R.drawable.ic_intermediate_route, "Atocha station, platform 4")
        val middle = MapMarker.Label("JOURNEY_START", MapPoint(40.42, -3.70), R.drawable.ic_intermediate_route, "Sol")
        view.addMarkers(listOf(end, middle))

        // The end label sits at x 360 of 400, that is (0.008 + 0.01) / 0.02 × 400, so it is
        // expected to anchor with its text to the left. The middle label sits at x 200 and keeps
        // the plain horizontal anchor.
        view.updateMarkerLayouts(LatLngBounds(LatLng(40.41, -3.71), LatLng(40.43, -3.69)))
        assertTrue(end.anchor is MarkerAnchor.HorizontalLeft)
        assertTrue(middle.anchor is MarkerAnchor.Horizontal)
    }

    @Test
    fun paddingSetBeforeTheMapIsReadyIsAppliedWhenItIs() {
        val view = mapView()
        view.setTopPadding(40)
        view.setBottomPadding(120)
        val renderer = FakeMapRenderer()
        view.setupMap(renderer.map)
        // Padding is recorded as left, top, right, bottom. The values set before setupMap are
        // expected to be held and applied once the map arrives.
        assertEquals(listOf(0, 40, 0, 120), renderer.padding)
    }
}
