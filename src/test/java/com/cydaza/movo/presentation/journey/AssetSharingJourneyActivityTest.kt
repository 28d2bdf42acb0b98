/*
 * Robolectric tests for the asset-sharing journey screen against the store that Companions.signIn
 * returns. The store is seeded with asset a1, a reserved moped. aroundTheRider fixes the GPS
 * location and stores a provider configuration, and asset adds available assets. openOnMap hands a
 * FakeMapRenderer to the map view before the screen starts, so the tests can read placed markers,
 * polygons and the camera target. Other tests run the journey card through QR result, start,
 * finish and return from the finish-picture screen, or check where the map buttons sit.
 * idle(activity) forces a 1080x1920 layout and runs the main looper before each check.
 */
package com.cydaza.movo.presentation.journey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.assetsharing.presentation.finishpicture.AssetSharingFinishPictureActivity
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer
import com.cydaza.rider.presentation.companions.Companions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import f8.QrScanPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import stubs.rider.Store

/** The asset-sharing journey screen: a QR code's reservation shows its journey, which starts and then finishes, its card then gone. */
@RunWith(RobolectricTestRunner::class)
class AssetSharingJourneyActivityTest {
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
        // a1 belongs to the journeys seeded below and is a moped, which is why the finish-picture
        // intent carries "moped" and "movo".
        store.put("assets", "a1", JsonObject().apply {
            addProperty("id", "a1"); addProperty("qr_code", "CYD-A1"); addProperty("state", "reserved")
            addProperty("type", "moped"); addProperty("provider", "movo")
        })
    }

    @After
    fun signOut() = Companions.signOut()

    /** The rider stands at Puerta del Sol; movo offers scooters and mopeds there. */
    private fun aroundTheRider(configuration: String = "") {
        // The rider's last known GPS fix is 40.4168, -3.7038; distances and camera bounds below
        // are measured from here.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.4168; longitude = -3.7038 }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // Builds the JSON for one supported asset type, with the QR reader enabled.
        val supported = { name: String ->
            "{\"name\":\"$name\",\"description\":\"$name\",\"profile\":\"driving_license\",\"formatted_name\":\"$name\"," +
                "\"icon\":{},\"image_url\":\"\",\"supports_qr_reader\":true}"
        }
        // The extra configuration is spliced in before supported_assets, so it must be empty or
        // end with a comma. For example, "\"support_url\":\"…\"," keeps the JSON valid.
        store.put("as_configurations", "movo", JsonParser.parseString(
            "{\"provider\":\"movo\",\"walking_distance_threshold\":500,$configuration" +
                "\"supported_assets\":{\"scooter\":${supported("Scooter")},\"moped\":${supported("Moped")}}}"
        ).asJsonObject)
    }

    /**
     * Each asset is available, and its name is its id, which makes the marker titles equal the
     * ids.
     */
    private fun asset(id: String, type: String, lat: Double, lon: Double) = store.put("assets", id, JsonObject().apply {
        addProperty("id", id); addProperty("name", id); addProperty("type", type); addProperty("provider", "movo")
        addProperty("state", "available"); addProperty("lat", lat); addProperty("lon", lon)
    })

    /** Opens the screen with its map ready (the test's renderer in place of Google's). */
    private fun openOnMap(renderer: FakeMapRenderer): AssetSharingJourneyActivity {
        // Only create() runs before setupMap, so the screen draws on the fake map from its first
        // start.
        val controller = Robolectric.buildActivity(AssetSharingJourneyActivity::class.java).create()
        controller.get().findViewById<CydazaGoogleMapView>(R.id.map).setupMap(renderer.map)
        // Completes the lifecycle in the order an activity gets it: start, postCreate, resume,
        // then attach the window.
        controller.start().postCreate(null).resume().visible()
        idle(controller.get())
        return controller.get()
    }

    /**
     * Keeps the options that were placed and never removed. Removal is compared by identity, so an
     * equal but distinct options object does not cancel a placed one.
     */
    private inline fun <reified T> FakeMapRenderer.shown() = placed.map { it.options }.filterIsInstance<T>().filter { placedOptions -> removed.none { it === placedOptions } }

    @Test
    fun theAssetsNearTheRiderThatTheConfigurationOffersShowOnTheMap() {
        aroundTheRider()
        asset("a2", "scooter", 40.4170, -3.7040)
        asset("a3", "moped", 40.4180, -3.7030)
        // a2 is about 30 m and a3 about 150 m from the rider. "far" is about 2.6 km north, and
        // "car" is a type the configuration does not offer, so only a2 and a3 get markers.
        asset("far", "scooter", 40.4400, -3.7038)
        asset("car", "car", 40.4169, -3.7039)
        val renderer = FakeMapRenderer()
        openOnMap(renderer)
        assertEquals(
            mapOf("a2" to LatLng(40.4170, -3.7040), "a3" to LatLng(40.4180, -3.7030)),
            renderer.shown<MarkerOptions>().associate { it.title to it.position }
        )
    }

    @Test
    fun theCameraFramesTheRiderWithTheAssetsShownAroundThem() {
        aroundTheRider()
        asset("a2", "scooter", 40.4170, -3.7040)
        asset("a3", "moped", 40.4180, -3.7030)
        asset("car", "car", 40.4100, -3.7100)
        val renderer = FakeMapRenderer()
        openOnMap(renderer)
        // The bounds cover the rider and the two shown assets: latitude 40.4168 to 40.4180 and
        // longitude -3.7040 to -3.7030, so the centre is 40.4174, -3.7035. The car is not counted.
        assertEquals(LatLngBounds(LatLng(40.4168, -3.7040), LatLng(40.4180, -3.7030)).center, renderer.camera.target)
    }

    @Test
    fun theProvidersGeofenceShowsOnTheMapWithItsExcludedArea() {
        aroundTheRider()
        // Four corners at ±d around the rider, starting from the south-west (-d, -d).
        val square = { d: Double -> JsonArray().apply {
            listOf(-d to -d, -d to d, d to d, d to -d).forEach { (a, b) ->
                add(JsonObject().apply { addProperty("lat", 40.4168 + a); addProperty("lon", -3.7038 + b) })
            }
        } }
        store.put("as_geofences", "centre", JsonObject().apply {
            addProperty("id", "centre"); addProperty("provider", "movo")
            add("center", JsonObject().apply { addProperty("lat", 40.4168); addProperty("lon", -3.7038) })
            add("areas", JsonArray().apply {
                // The 0.02 area is drawn, and the excluded 0.001 area becomes a hole in that same
                // single polygon.
                add(JsonObject().apply { addProperty("exclude", false); add("polygon", square(0.02)) })
                add(JsonObject().apply { addProperty("exclude", true); add("polygon", square(0.001)) })
            })
        })
        val renderer = FakeMapRenderer()
        openOnMap(renderer)
        val region = renderer.shown<PolygonOptions>().single()
        // The first point of each ring is its south-west corner, offset by the half-size d.
        assertEquals(LatLng(40.4168 + -0.02, -3.7038 + -0.02), region.points.first())
        assertEquals(LatLng(40.4168 + -0.001, -3.7038 + -0.001), region.holes.single().first())
    }

    @Test
    fun theConfigurationsBannerShowsItsDetailAndTheSupportActionOpensItsPage() {
        aroundTheRider(
            "\"banner\":{\"title\":\"Helmets included\",\"detail\":{\"title\":\"Two helmets\",\"subtitle\":\"In the top case\"}}," +
                "\"support_url\":\"https://help.example.com/movo\","
        )
        val activity = open()
        val banner = activity.findViewById<TextView>(R.id.movo_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Helmets included", banner.text.toString())
        banner.performClick()
        // A tap on the banner opens an alert dialog titled with the banner detail's title.
        assertEquals("Two helmets", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        val support = activity.findViewById<View>(R.id.support_button)
        assertEquals(View.VISIBLE, support.visibility)
        support.performClick()
        // The support button opens the configured support_url with ACTION_VIEW.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse("https://help.example.com/movo"), page.data)
    }

    private fun idle(activity: Activity) {
        val root = activity.window.decorView
        // The decor view is measured and laid out at 1080x1920 before idling, so views have
        // positions when the checks run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun journey(state: String) = store.put("as_journeys", "j1", JsonObject().apply {
        addProperty("id", "j1"); addProperty("asset_id", "a1"); addProperty("user_id", "7"); addProperty("state", state)
    })

    private fun open(): AssetSharingJourneyActivity {
        val activity = Robolectric.buildActivity(AssetSharingJourneyActivity::class.java).setup().get()
        idle(activity)
        return activity
    }

    @Test
    fun theQrActionsReservationShowsItsJourneyWhoseRideStartsAndFinishesOnTheFinishPictureScreen() {
        val activity = open()
        val scan = activity.findViewById<View>(R.id.scan_qr_button)
        assertEquals(View.VISIBLE, scan.visibility)
        scan.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrScanActivity::class.java.name, started.intent.component!!.className)

        journey("reserved")
        // The journey is seeded just before the QR result, and the result's EXTRA_JOURNEY_ID names
        // it, so the screen loads j1 as reserved.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(QrScanPresenter.EXTRA_JOURNEY_ID, "j1"))
        idle(activity)
        assertEquals(View.GONE, scan.visibility)
        assertEquals(activity.getString(R.string.asset_journey_asset, "a1"), activity.findViewById<TextView>(R.id.asset_journey_asset).text.toString())
        val action = activity.findViewById<Button>(R.id.asset_journey_action)
        assertEquals(activity.getString(R.string.asset_journey_start), action.text.toString())

        // The first click starts the ride in the store and turns the action into finish. The
        // second click opens the finish-picture screen with the journey and asset ids.
        action.performClick()
        idle(activity)
        assertEquals("started", store.get("as_journeys", "j1").get("state").asString)
        assertEquals(activity.getString(R.string.asset_journey_finish), action.text.toString())

        action.performClick()
        val finish = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AssetSharingFinishPictureActivity::class.java.name, finish.component!!.className)
        assertEquals("j1", finish.getStringExtra("extra_journey_id"))
        assertEquals("a1", finish.getStringExtra("extra_asset_id"))

        // An OK result from the finish-picture screen hides the card, shows the scan button again,
        // and puts the map buttons back to translationY 0.
        shadowOf(activity).receiveResult(finish, Activity.RESULT_OK, Intent())
        idle(activity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.one_slider_container).visibility)
        assertEquals(View.VISIBLE, scan.visibility)
        assertEquals(0f, activity.findViewById<View>(R.id.map_buttons_container).translationY)
    }

    @Test
    fun duringARideTheMapsButtonsSitOnScreenAboveTheSlidersCard() {
        aroundTheRider("\"support_url\":\"https://help.example.com/movo\",")
        journey("reserved")
        val activity = Robolectric.buildActivity(AssetSharingJourneyActivity::class.java).setup().get()
        // Runs tasks due within one second, including delayed ones, without the forced layout of
        // idle(activity).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val buttons = activity.findViewById<View>(R.id.map_buttons_container)
        val container = activity.findViewById<View>(R.id.one_slider_container)
        val card = container.findViewById<View>(R.id.slider)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.support_button).visibility)
        // The buttons must start on screen and end above the card's top, which is measured as the
        // container's top plus the card's y.
        assertTrue("buttons at ${buttons.y}", buttons.y >= 0f && buttons.y + buttons.height <= container.top + card.y)
    }

    @Test
    fun aMopedsRideFinishesOnTheMopedsFinishPicture() {
        // A journey that has already started makes the action "finish" at once, so one click opens
        // the finish-picture screen.
        journey("started")
        val activity = open()
        activity.findViewById<Button>(R.id.asset_journey_action).performClick()
        val finish = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("moped", finish.getStringExtra("extra_asset_type"))
        assertEquals("movo", finish.getStringExtra("extra_asset_provider"))
    }

    @Test
    fun aRideAlreadyStartedShowsWhenTheScreenOpens() {
        journey("started")
        val activity = open()
        // A started journey shows the started state on open, and the scan button stays hidden.
        assertEquals(activity.getString(R.string.asset_journey_started), activity.findViewById<TextView>(R.id.asset_journey_state).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.scan_qr_button).visibility)
    }
}
