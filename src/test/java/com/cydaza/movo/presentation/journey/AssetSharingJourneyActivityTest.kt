package com.cydaza.movo.presentation.journey

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.assetsharing.presentation.finishpicture.AssetSharingFinishPictureActivity
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.cydaza.rider.presentation.companions.Companions
import com.google.gson.JsonObject
import f8.QrScanPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** The asset-sharing journey screen: a QR code's reservation shows its journey, which starts and then finishes. */
@RunWith(RobolectricTestRunner::class)
class AssetSharingJourneyActivityTest {
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
        store.put("assets", "a1", JsonObject().apply {
            addProperty("id", "a1"); addProperty("qr_code", "CYD-A1"); addProperty("state", "reserved")
        })
    }

    @After
    fun signOut() = Companions.signOut()

    private fun idle(activity: Activity) {
        val root = activity.window.decorView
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
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(QrScanPresenter.EXTRA_JOURNEY_ID, "j1"))
        idle(activity)
        assertEquals(View.GONE, scan.visibility)
        assertEquals(activity.getString(R.string.asset_journey_asset, "a1"), activity.findViewById<TextView>(R.id.asset_journey_asset).text.toString())
        val action = activity.findViewById<Button>(R.id.asset_journey_action)
        assertEquals(activity.getString(R.string.asset_journey_start), action.text.toString())

        action.performClick()
        idle(activity)
        assertEquals("started", store.get("as_journeys", "j1").get("state").asString)
        assertEquals(activity.getString(R.string.asset_journey_finish), action.text.toString())

        action.performClick()
        val finish = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AssetSharingFinishPictureActivity::class.java.name, finish.component!!.className)
        assertEquals("j1", finish.getStringExtra("extra_journey_id"))
        assertEquals("a1", finish.getStringExtra("extra_asset_id"))
    }

    @Test
    fun aRideAlreadyStartedShowsWhenTheScreenOpens() {
        journey("started")
        val activity = open()
        assertEquals(activity.getString(R.string.asset_journey_started), activity.findViewById<TextView>(R.id.asset_journey_state).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.scan_qr_button).visibility)
    }
}
