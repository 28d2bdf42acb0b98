/*
 * Exercises the v1 loyalty screens for a signed-in rider: the main programme screen and its two
 * level screens, the partner list and a partner's offer, the programme discount, and airline
 * loyalty membership. Each test first seeds the store collection a screen reads, such as
 * loyalty_details, loyalty_partners, loyalty_discount or loyalty_programs, under key "7" or a
 * slug. It then builds the activity and drives it through ComposeScreen's texts(), click() and
 * type(). Navigation is followed by taking the next started intent from the shadow activity and
 * building the following activity from it. Writes are checked by reading the store back
 * afterwards.
 */
package com.cydaza.rider.presentation.loyalty

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyActivity
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import com.cydaza.rider.presentation.loyalty.partners.LoyaltyPartnersActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.currentlevel.LoyaltyCurrentLevelActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.nextlevel.LoyaltyNextLevelActivity
import yt.LoyaltyEntryPoint
import com.google.gson.JsonArray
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** Loyalty v1's partners and a partner's offer, and the airline loyalty membership, against the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyScreensTest {
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    private lateinit var store: Store

    @Before
    fun signedIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Builds one partner entry. The logo URL is derived from the slug, and the title is the text
     * the partner list and the current level screen show.
     */
    private fun entry(slug: String, title: String) = JsonObject().apply {
        addProperty("partnerSlug", slug); addProperty("logoUrl", "https://example.org/$slug.png"); addProperty("title", title)
    }

    /**
     * Stores the programme details under key "7", with SILVER as the default level. The next
     * challenge is progress 7 of goal 10, and only one other level, GOLD, is listed, with a single
     * benefit. The partnerships list holds Cinema and then Bookshop. The screen tests look for
     * these texts.
     */
    private fun programme(level: String = "SILVER") = store.put("loyalty_details", "7", JsonObject().apply {
        addProperty("level", level); addProperty("programTitle", "Our partners"); addProperty("title", "Rider Club")
        add("subtitle", JsonObject().apply { addProperty("text", "Ride more, get more") })
        add("nextChallenge", JsonObject().apply { addProperty("title", "3 more journeys to Gold"); addProperty("progress", 7); addProperty("goal", 10) })
        add("benefits", JsonObject().apply { add("items", JsonArray().apply { add(JsonObject().apply { addProperty("title", "Priority support") }) }) })
        add("levelsBenefits", JsonObject().apply {
            addProperty("title", "Levels"); addProperty("footer", "")
            add("levels", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("level", "GOLD")
                    add("benefits", JsonArray().apply { add(JsonObject().apply { addProperty("title", "Free upgrades") }) })
                })
            })
        })
        add("partnershipsList", JsonArray().apply { add(entry("cinema", "Cinema")); add(entry("books", "Bookshop")) })
    })

    @Test
    fun theRidersLevelItsNextLevelAndTheirScreens() {
        programme()
        // The entry source is passed through createBundle here, while the other tests open
        // LoyaltyActivity without extras.
        val intent = Intent(app, LoyaltyActivity::class.java).putExtras(LoyaltyActivity.createBundle(LoyaltyEntryPoint.Source.MENU))
        val main = Robolectric.buildActivity(LoyaltyActivity::class.java, intent).setup().get()
        val mainScreen = ComposeScreen(main)
        val silver = app.getString(R.string.loyalty_level, app.getString(R.string.loyalty_level_silver))
        // containsAll ignores order and extra texts, so this only checks that the four texts
        // appear somewhere. The level line is the loyalty_level format filled with the Silver
        // label.
        assertTrue(mainScreen.texts().containsAll(listOf("Rider Club", silver, "3 more journeys to Gold", "Priority support")))
        // Tapping the current-level entry must start LoyaltyCurrentLevelActivity. The test then
        // builds that activity from the same intent, so its extras carry over.
        mainScreen.click(app.getString(R.string.loyalty_entry_current_level))
        val level = shadowOf(main).nextStartedActivity
        assertEquals(LoyaltyCurrentLevelActivity::class.java.name, level.component?.className)

        val current = Robolectric.buildActivity(LoyaltyCurrentLevelActivity::class.java, level).setup().get()
        val currentScreen = ComposeScreen(current)
        val gold = app.getString(R.string.loyalty_next_level, app.getString(R.string.loyalty_level_gold))
        // The current level screen shows the Silver line, a next-level line for Gold and the
        // partner titles, of which Cinema is checked.
        assertTrue(currentScreen.texts().containsAll(listOf(silver, gold, "Cinema")))
        // Clicking the Gold line starts the next level screen, which must list Gold's benefit.
        currentScreen.click(gold)
        val next = shadowOf(current).nextStartedActivity
        assertEquals(LoyaltyNextLevelActivity::class.java.name, next.component?.className)

        val nextScreen = ComposeScreen(Robolectric.buildActivity(LoyaltyNextLevelActivity::class.java, next).setup().get())
        assertTrue(nextScreen.texts().containsAll(listOf(gold, "Free upgrades")))
    }

    @Test
    fun aSecondOpenWithinTheExpiryReadsTheCacheAndAsksTheServerNothing() {
        // The first open, while the store still holds Silver, fills the cache that the second open
        // is expected to read.
        programme()
        val silver = app.getString(R.string.loyalty_level, app.getString(R.string.loyalty_level_silver))
        assertTrue(ComposeScreen(Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()).texts().contains(silver))
        // The stand-in would now answer Gold: the second open still shows the cached Silver, so it asked nothing.
        programme("GOLD")
        assertTrue(ComposeScreen(Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()).texts().contains(silver))
    }

    @Test
    fun aRiderOutsideTheProgrammeSeesTheErrorAndRetry() {
        // No loyalty_details are stored yet, so the load fails and the screen shows the payment
        // error with its retry text.
        val screen = ComposeScreen(Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get())
        assertTrue(screen.texts().containsAll(listOf(app.getString(R.string.payment_error), app.getString(R.string.payment_retry))))
        // The details are stored before Retry is clicked, so the retried load succeeds on the same
        // screen instance.
        programme()
        screen.click(app.getString(R.string.payment_retry))
        assertTrue(screen.texts().contains("Rider Club"))
    }

    @Test
    fun thePartnersListAndOneOpensItsDetails() {
        programme()
        val activity = Robolectric.buildActivity(LoyaltyPartnersActivity::class.java).setup().get()
        val screen = ComposeScreen(activity)
        assertTrue(screen.texts().containsAll(listOf("Our partners", "Cinema", "Bookshop")))

        // Bookshop is the second entry. Its slug "books", not its title, is sent in the
        // extra_partner_slug extra.
        screen.click("Bookshop")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoyaltyPartnerDetailsActivity::class.java.name, started.component?.className)
        assertEquals("books", started.getStringExtra("extra_partner_slug"))
    }

    /**
     * Stores one partner offer under its slug and opens the details screen for it. The tests use
     * DISCOUNT with data 2X1 and CODE with data READ10. When data is null it is left out of the
     * JSON. The action is always an enabled Activate button.
     */
    private fun details(slug: String, type: String, data: String?): ComposeScreen {
        store.put("loyalty_partners", slug, JsonObject().apply {
            addProperty("title", "Cinema"); addProperty("name", "Cinema Paradiso"); addProperty("description", "Two tickets for one")
            addProperty("type", type); data?.let { addProperty("data", it) }
            add("action", JsonObject().apply { addProperty("text", "Activate"); addProperty("enabled", true) })
        })
        val intent = Intent(app, LoyaltyPartnerDetailsActivity::class.java).putExtras(LoyaltyPartnerDetailsActivity.createArgs(slug))
        return ComposeScreen(Robolectric.buildActivity(LoyaltyPartnerDetailsActivity::class.java, intent).setup().get())
    }

    @Test
    fun aPartnersDiscountIsActivated() {
        val screen = details("cinema", "DISCOUNT", "2X1")
        assertTrue(screen.texts().containsAll(listOf("Cinema Paradiso", "Two tickets for one")))

        // Activating stores a claim under the key "cinema-7", built from the slug and 7, and shows
        // the success whisper.
        screen.click("Activate")
        assertTrue(screen.texts().contains(app.getString(R.string.loyalty_discount_activation_whisper_success)))
        assertTrue(store.get("loyalty_claims", "cinema-7") != null)
    }

    @Test
    fun aDiscountAlreadyActivatedIsRefusedAndAnUnknownPartnerShowsTheError() {
        // A claim already stored under cinema-7 makes activation fail, so the generic short error
        // shows instead of the success text.
        store.put("loyalty_claims", "cinema-7", JsonObject())
        val screen = details("cinema", "DISCOUNT", "2X1")
        screen.click("Activate")
        assertTrue(screen.texts().contains(app.getString(R.string.error_generic_message_short)))

        // No partner is stored under "nobody", so loading the details fails and the payment error
        // is shown.
        val intent = Intent(app, LoyaltyPartnerDetailsActivity::class.java).putExtras(LoyaltyPartnerDetailsActivity.createArgs("nobody"))
        val unknown = ComposeScreen(Robolectric.buildActivity(LoyaltyPartnerDetailsActivity::class.java, intent).setup().get())
        assertTrue(unknown.texts().contains(app.getString(R.string.payment_error)))
    }

    @Test
    fun aPartnersCodeIsCopied() {
        val screen = details("books", "CODE", "READ10")
        // The CODE offer shows its data as clickable text. Clicking it copies the code as the
        // clipboard's first item and shows the copied message.
        screen.click("READ10")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("READ10", clipboard.primaryClip?.getItemAt(0)?.text)
        assertTrue(screen.texts().contains(app.getString(R.string.freerides_sharepromo_clipboard)))
    }

    @Test
    fun theProgrammesDiscountLoadsOnRetryAndIsActivated() {
        // The discount activity is loaded by class name and cast, so this file compiles without
        // importing it. A renamed class surfaces as ClassNotFoundException at run time.
        @Suppress("UNCHECKED_CAST")
        val discountScreen = Class.forName("com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity") as Class<AppCompatActivity>
        val screen = ComposeScreen(Robolectric.buildActivity(discountScreen).setup().get())
        // Nothing is stored under loyalty_discount/7 yet, so the first load shows the error.
        assertTrue(screen.texts().contains(app.getString(R.string.payment_error)))

        store.put("loyalty_discount", "7", JsonObject().apply { addProperty("title", "5% off every journey"); addProperty("activated", false) })
        screen.click(app.getString(R.string.payment_retry))
        assertTrue(screen.texts().contains("5% off every journey"))
        screen.click(app.getString(R.string.loyalty_discount_activate))
        assertTrue(screen.texts().contains(app.getString(R.string.loyalty_discount_activated)))
        // Activation changes the stored record's activated flag to true, not only the text on
        // screen.
        assertTrue(store.get("loyalty_discount", "7").get("activated").asBoolean)
    }

    /**
     * Seeds two airline programmes, SkyMiles and FlyClub, and opens the membership screen. The
     * activity is returned alongside the screen so tests can check whether it finishes.
     */
    private fun airlineLoyalty(): Pair<AirlineLoyaltyActivity, ComposeScreen> {
        store.put("loyalty_programs", "sky", JsonObject().apply { addProperty("id", "sky"); addProperty("name", "SkyMiles") })
        store.put("loyalty_programs", "fly", JsonObject().apply { addProperty("id", "fly"); addProperty("name", "FlyClub") })
        val activity = Robolectric.buildActivity(AirlineLoyaltyActivity::class.java).setup().get()
        return activity to ComposeScreen(activity)
    }

    @Test
    fun aMembershipNumberIsLinkedAndReadBack() {
        val (_, screen) = airlineLoyalty()
        // The programme picker has to be opened before a programme name can be clicked.
        screen.click(app.getString(R.string.airline_loyalty_choose_program))
        screen.click("FlyClub")
        screen.type("FC-123456")
        screen.click(app.getString(R.string.profile_save))
        assertTrue(screen.texts().contains(app.getString(R.string.profile_save_success)))
        // The membership is stored under key "7" with the typed number as card_number. A freshly
        // built activity reads it back and shows both the programme and the number.
        assertEquals("FC-123456", store.get("loyalty_memberships", "7").get("card_number").asString)

        val again = ComposeScreen(Robolectric.buildActivity(AirlineLoyaltyActivity::class.java).setup().get())
        assertTrue(again.texts().containsAll(listOf("FlyClub", "FC-123456")))
    }

    @Test
    fun anEmptyMembershipNumberIsRefused() {
        val (_, screen) = airlineLoyalty()
        screen.click(app.getString(R.string.airline_loyalty_choose_program))
        screen.click("SkyMiles")
        // No number was typed, so saving shows the save error and nothing is written under key
        // "7".
        screen.click(app.getString(R.string.profile_save))
        assertTrue(screen.texts().contains(app.getString(R.string.profile_save_error)))
        assertNull(store.get("loyalty_memberships", "7"))
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val (activity, screen) = airlineLoyalty()
        // Only a number is typed and no programme is chosen, yet Back still asks for confirmation
        // before leaving.
        screen.type("SK-1")
        screen.click(app.getString(R.string.payment_back))
        // Cancel in that prompt keeps the screen open. Discard, below, finishes it.
        screen.click(app.getString(R.string.payment_cancel))
        assertFalse(activity.isFinishing)

        screen.click(app.getString(R.string.payment_back))
        screen.click(app.getString(R.string.airline_loyalty_discard))
        assertTrue(activity.isFinishing)
    }
}
