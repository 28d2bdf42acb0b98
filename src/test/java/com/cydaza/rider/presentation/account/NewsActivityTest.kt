/*
 * Tests the news screen. It hosts the Braze content cards list in newsContainer and installs a
 * click listener on the shared BrazeContentCardsManager. The test checks that the list starts
 * empty, then calls the installed listener with a hand-built text announcement card. It expects
 * the listener to handle the click by starting a view intent for the card's URL. After destroy,
 * the listener must be removed from the manager.
 */
package com.cydaza.rider.presentation.account

import android.content.Intent
import android.os.Looper
import br.com.bravono.R
import com.braze.enums.CardKey
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.contentcards.managers.BrazeContentCardsManager
import com.cydaza.rider.presentation.news.NewsActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /** A card as the Braze SDK reads it, under the keys its own provider names. */
    private fun card(url: String): TextAnnouncementCard {
        // The same provider names the JSON keys and is handed to the card, so the JSON is written
        // and parsed under one key set.
        val keys = CardKey.Provider(true)
        return TextAnnouncementCard(
            JSONObject()
                .put(keys.getKey(CardKey.ID), "c1")
                .put(keys.getKey(CardKey.CREATED), 1L)
                .put(keys.getKey(CardKey.UPDATED), 1L)
                .put(keys.getKey(CardKey.EXPIRES_AT), -1L)
                .put(keys.getKey(CardKey.TEXT_ANNOUNCEMENT_TITLE), "Ride for less")
                .put(keys.getKey(CardKey.TEXT_ANNOUNCEMENT_DESCRIPTION), "This week only")
                .put(keys.getKey(CardKey.TEXT_ANNOUNCEMENT_URL), url),
            keys
        )
    }

    @Test
    fun showsTheContentCardsListAndAClickedCardOpensItsLink() {
        val controller = Robolectric.buildActivity(NewsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        val list = screen.supportFragmentManager.findFragmentById(R.id.newsContainer) as ContentCardsFragment
        assertTrue(list.cards.isEmpty())

        val listener = BrazeContentCardsManager.getInstance().contentCardsActionListener!!
        // A true return means the listener handled the click itself.
        assertTrue(listener.onContentCardClicked(screen, card("https://example.com/offer"), null))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/offer", opened.dataString)

        // The manager is a singleton, so the listener must be cleared once the activity is
        // destroyed.
        controller.destroy()
        assertNull(BrazeContentCardsManager.getInstance().contentCardsActionListener)
    }
}
