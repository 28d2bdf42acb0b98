/*
 * Drives the saved-places list through its add, edit and delete flows for a signed-in rider,
 * checking both the screens and the user_locations records in the store. Activities are built one
 * at a time. The list starts the flow for result, the test builds the flow from that intent, and
 * the test answers the address picker and the map confirm itself with receiveResult. The flow's
 * result is then handed back to the list. Helpers lay views out at 1080 by 1920 and idle the main
 * looper after clicks, so rows exist and posted work has run before views are read.
 */
package com.cydaza.rider.presentation.myplaces

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.customviews.map.CydazaMap
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.rider.Store

/** The saved places (home, work and others) against the rider server stand-in: added, edited and deleted. */
@RunWith(RobolectricTestRunner::class)
class MyPlacesActivityTest {
    private lateinit var store: Store

    @Before
    fun signedIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Collects the text of every shown TextView under the view, depth first. Hidden views and
     * non-text leaves contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun View.clickText(text: String) {
        // Depth-first search for the first TextView whose text equals the given string exactly.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var clickable = requireNotNull(find(this)) { "no view shows $text" }
        // The matched text is usually a label inside a clickable row, so this climbs parents until
        // one has a click listener. If no ancestor has one, the loop reaches a parent that is not
        // a View and the cast throws.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        // Idles so that whatever the click posted, such as starting the next activity, has already
        // happened.
        ShadowLooper.idleMainLooper()
    }

    private fun myPlaces(): MyPlacesActivity {
        val activity = Robolectric.buildActivity(MyPlacesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The list is measured and laid out by hand so that it creates its rows.
        activity.findViewById<View>(R.id.list).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        return activity
    }

    /**
     * Returns the decor view for searching. If the activity has a list, the list is laid out
     * first; otherwise the decor view itself is laid out. Call it again after data changes so that
     * new rows exist.
     */
    private fun root(activity: Activity) = activity.window.decorView.also {
        (activity.findViewById<View>(R.id.list) ?: it).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
    }

    /** Runs the flow the list started: picks the address (and types the name), saves or deletes, and hands the result back. */
    private fun runFlow(list: MyPlacesActivity, address: String?, name: String? = null, delete: Boolean = false): AddOrUpdatePlaceFlowActivity {
        // The list must have just started the flow for result, and this call consumes that started
        // intent.
        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(AddOrUpdatePlaceFlowActivity::class.java.name, started.intent.component?.className)
        val flow = Robolectric.buildActivity(AddOrUpdatePlaceFlowActivity::class.java, started.intent).setup().get()
        ShadowLooper.idleMainLooper()
        if (address != null) {
            // Choosing an address starts the suggestion picker, which the test answers directly
            // with the given address as name and address plus fixed coordinates.
            flow.findViewById<View>(R.id.place_choose_address).performClick()
            val pick = shadowOf(flow).nextStartedActivityForResult
            assertEquals(PickSuggestionActivity::class.java.name, pick.intent.component?.className)
            shadowOf(flow).receiveResult(pick.intent, Activity.RESULT_OK, Intent()
                .putExtra("suggestion_name", address).putExtra("suggestion_address", address)
                .putExtra("suggestion_latitude", -23.56).putExtra("suggestion_longitude", -46.65))
        }
        name?.let { flow.findViewById<EditText>(R.id.place_name).setText(it) }
        // Save opens the map confirm, which confirmOnMap then answers. Delete skips that step.
        flow.findViewById<View>(if (delete) R.id.place_delete else R.id.place_save).performClick()
        ShadowLooper.idleMainLooper()
        if (!delete) confirmOnMap(flow)
        // Only a finished flow has a result to hand back. A flow that stays open leaves the list
        // untouched.
        if (flow.isFinishing) {
            shadowOf(list).receiveResult(started.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
            ShadowLooper.idleMainLooper()
        }
        return flow
    }

    /** The map confirm the flow opened on Save, once its map has loaded. */
    private fun openConfirm(flow: AddOrUpdatePlaceFlowActivity): Pair<Intent, ConfirmFavoritePickupPointActivity> {
        val started = shadowOf(flow).nextStartedActivityForResult
        assertEquals(ConfirmFavoritePickupPointActivity::class.java.name, started.intent.component?.className)
        val confirm = Robolectric.buildActivity(ConfirmFavoritePickupPointActivity::class.java, started.intent).setup().get()
        val renderer = FakeMapRenderer()
        // The confirm screen's map is attached to a FakeMapRenderer and marked as finished
        // loading, so the screen proceeds as if its map had loaded.
        confirm.binding.map.setupMap(renderer.map)
        renderer.finishLoading()
        ShadowLooper.idleMainLooper()
        return started.intent to confirm
    }

    /** Confirms the pickup point as it is and hands the place back to the flow, which saves it. */
    private fun confirmOnMap(flow: AddOrUpdatePlaceFlowActivity, opened: Pair<Intent, ConfirmFavoritePickupPointActivity> = openConfirm(flow)) {
        val (intent, confirm) = opened
        confirm.findViewById<View>(R.id.confirm_place_button).performClick()
        assertTrue(confirm.isFinishing)
        // Hands the confirm screen's result back to the flow, and the idle after it lets the
        // flow's save run.
        shadowOf(flow).receiveResult(intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aHomeAndAWorkPlaceAreAddedAndListed() {
        val list = myPlaces()
        assertTrue(texts(root(list)).containsAll(listOf(list.getString(R.string.my_places_home), list.getString(R.string.my_places_empty))))

        // Each tap starts a new flow, and runFlow consumes it before the next tap.
        root(list).clickText(list.getString(R.string.my_places_home))
        runFlow(list, "Rua Augusta 100")
        root(list).clickText(list.getString(R.string.my_places_work))
        runFlow(list, "Avenida Paulista 900")

        val places = store.list("user_locations")
        // Compared as a set of type and address pairs, so the order in which the store lists them
        // does not matter.
        assertEquals(setOf("home" to "Rua Augusta 100", "work" to "Avenida Paulista 900"),
            places.map { it.get("type").asString to it.get("address").asString }.toSet())
        assertTrue(texts(root(list)).containsAll(listOf("Rua Augusta 100", "Avenida Paulista 900")))
    }

    /**
     * Seeds a place for user 7 with fixed coordinates. The id is also its store key.
     */
    private fun place(id: String, type: String, name: String, address: String) = store.put("user_locations", id, JsonObject().apply {
        addProperty("id", id); addProperty("user_id", "7"); addProperty("type", type)
        addProperty("name", name); addProperty("address", address); addProperty("latitude", -23.5); addProperty("longitude", -46.6)
    })

    @Test
    fun aPlaceIsEditedAndAnotherDeleted() {
        place("p1", "favorite", "Gym", "Rua Haddock Lobo 10")
        place("p2", "other", "Mum's", "Rua Oscar Freire 5")
        val list = myPlaces()
        assertTrue(texts(root(list)).containsAll(listOf("Gym", "Mum's")))

        root(list).clickText("Gym")
        // No address is passed, so the picker is skipped and only the name changes. The stored
        // address must stay the same.
        runFlow(list, null, name = "Climbing gym")
        assertEquals("Climbing gym", store.get("user_locations", "p1").get("name").asString)
        assertEquals("Rua Haddock Lobo 10", store.get("user_locations", "p1").get("address").asString)

        root(list).clickText("Mum's")
        // Deleting removes the record, and the rebuilt list no longer shows the row.
        runFlow(list, null, delete = true)
        assertNull(store.get("user_locations", "p2"))
        val shown = texts(root(list))
        assertTrue(shown.contains("Climbing gym"))
        assertFalse(shown.contains("Mum's"))
    }

    @Test
    fun aNewPlaceAsksItsTypeAndOneWithoutANameIsRefused() {
        val list = myPlaces()
        // The add button first starts the type picker. Its chosen type is handed back to the list,
        // which then starts the flow that runFlow consumes.
        list.findViewById<View>(R.id.addPlacesButton).performClick()
        val select = shadowOf(list).nextStartedActivityForResult
        assertEquals(SelectPlaceTypeActivity::class.java.name, select.intent.component?.className)
        val types = Robolectric.buildActivity(SelectPlaceTypeActivity::class.java, select.intent).setup().get()
        ShadowLooper.idleMainLooper()
        root(types).clickText(types.getString(R.string.my_places_type_favorite))
        assertTrue(types.isFinishing)
        shadowOf(list).receiveResult(select.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        ShadowLooper.idleMainLooper()

        // An empty name is refused: the flow stays open, shows its error and stores nothing.
        val flow = runFlow(list, "Rua Augusta 100", name = "")
        assertFalse(flow.isFinishing)
        assertTrue(flow.findViewById<View>(R.id.place_error).isShown)
        assertTrue(store.list("user_locations").isEmpty())
    }

    @Test
    fun thePickupPointIsMovedOnTheMapToAPointWithAnAddressBeforeItIsSaved() {
        val list = myPlaces()
        root(list).clickText(list.getString(R.string.my_places_home))
        val started = shadowOf(list).nextStartedActivityForResult
        val flow = Robolectric.buildActivity(AddOrUpdatePlaceFlowActivity::class.java, started.intent).setup().get()
        flow.findViewById<View>(R.id.place_choose_address).performClick()
        val pick = shadowOf(flow).nextStartedActivityForResult
        // This suggestion carries only an address and coordinates, with no name.
        shadowOf(flow).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("suggestion_address", "Rua Augusta 100")
            .putExtra("suggestion_latitude", -23.56).putExtra("suggestion_longitude", -46.65))
        flow.findViewById<View>(R.id.place_save).performClick()
        val opened = openConfirm(flow)
        val confirm = opened.second
        val sheet = confirm.binding.loadingBottomSheet
        // The sheet opens with the place type's title and the picked address, with confirm enabled
        // and the movable marker shown.
        assertEquals(listOf("Home", "Rua Augusta 100"), listOf(sheet.title.text.toString(), sheet.address.text.toString()))
        assertTrue(sheet.confirmButton.isEnabled && confirm.binding.map.movableMarker.isShown)
        val map = confirm.binding.map.onMarkerUpdateListener as CydazaMap.OnMarkerUpdateListener

        // For this point the address lookup is expected to fail. The sheet shows the lookup error
        // and disables confirm.
        map.onPointSelected(Point(-10.0, -10.0, 0f))
        ShadowLooper.idleMainLooper()
        assertEquals(confirm.getString(R.string.my_places_error_getting_address), sheet.address.text.toString())
        assertFalse(sheet.confirmButton.isEnabled)

        // For this point the lookup is expected to return an address, which the sheet shows in
        // place of the error.
        map.onPointSelected(Point(-23.5875, -46.6577, 0f))
        ShadowLooper.idleMainLooper()
        assertEquals("Av. Pedro Alvares Cabral, Sao Paulo", sheet.address.text.toString())
        confirmOnMap(flow, opened)
        // The saved place takes the moved point's address and coordinates rather than those of the
        // picked suggestion.
        val home = store.list("user_locations").single()
        assertEquals(listOf("Av. Pedro Alvares Cabral, Sao Paulo", "-23.5875", "-46.6577"),
            listOf("address", "latitude", "longitude").map { home.get(it).asString })
        assertTrue(flow.isFinishing)
    }
}
