package com.cydaza.rider.presentation.companions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cydaza.rider.presentation.account.SignedInRider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** Test helpers of the journey's screens: a signed-in rider, where the rider stands, and what Compose shows. */
object Companions {

    /** The rider server stand-in with rider 7 signed in (token t1); Rx's io work runs in place. */
    fun signIn(): Store = SignedInRider.signIn()

    fun signOut() = SignedInRider.signOut()

    /** The rider lets the app use the location and stands at ([latitude], [longitude]), the last known fix. */
    fun standAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
    }

    /** A stop of a journey, as the rider server stand-in keeps it. */
    fun stop(name: String, latitude: Double, longitude: Double) = JsonObject().apply {
        addProperty("name", name)
        addProperty("latitude", latitude)
        addProperty("longitude", longitude)
    }

    /** Stores [riderId]'s journey [id] through [stops] (the first and last name its start and end); [more] adds other fields. */
    fun storeJourney(
        store: Store, id: String, riderId: String, startAt: String, endState: String, stops: List<JsonObject>,
        more: JsonObject.() -> Unit = {}
    ) = store.put("journeys", id, JsonObject().apply {
        addProperty("id", id)
        addProperty("riderId", riderId)
        addProperty("startAt", startAt)
        addProperty("startName", stops.first().get("name").asString)
        addProperty("endName", stops.last().get("name").asString)
        addProperty("endState", endState)
        add("stops", JsonArray().apply { stops.forEach { add(it) } })
        more()
    })

    /** The texts Compose shows in the activity's window, once [condition] holds for them (or after 2 s). */
    fun texts(activity: Activity, condition: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        var texts = emptyList<String>()
        for (frame in 0 until 120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts = nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            if (condition(texts)) break
        }
        return texts
    }

    /** Clicks the clickable Compose node that shows [text]. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && subtree(node).any { child ->
                child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { subtree(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { subtree(it) }
}
