/*
 * Drives the support path under Robolectric. HelpContactBaseActivity takes a typed reason and
 * starts SupportChatActivity, which finishes right after starting ChatActivity. A message sent in
 * ChatActivity lands in the chat room that ChatRoomRepository holds under the intent's room id.
 * Each test signs in through SignedInRider first and signs out afterwards. The answer arrives
 * asynchronously, so waitFor keeps advancing the main looper until the room holds two messages.
 */
package com.cydaza.rider.presentation.support

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.bravono.R
import chatroom.ChatRoomRepository
import com.cydaza.hermes.presentation.chat.ChatActivity
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.helpcontact.HelpContactBaseActivity
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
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
import java.time.Duration

/** Help/contact opens the support chat about the rider's reason; a message sent there is answered by the support stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest {

    @Before
    fun signedIn() {
        SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Polls condition until it holds or 20000 ms of wall time have passed. Each round advances the
     * paused main looper by 50 ms so posted and delayed work runs, then sleeps 10 ms so background
     * threads can post. The closing assert fails the test if the deadline ran out first.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < deadline && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Reads the text of the last row in the chat list. Robolectric lays nothing out by itself, so
     * the list is measured and laid out at an exact 1080 by 1920 size to make the RecyclerView
     * bind its rows. Without that, childCount is 0, getChildAt(-1) returns null and the lookup
     * throws.
     */
    private fun lastMessage(chat: ChatActivity): String {
        val list = chat.findViewById<RecyclerView>(R.id.recyclerViewChatMessages)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(list.childCount - 1).findViewById<TextView>(R.id.textViewChatMessage).text.toString()
    }

    @Test
    fun aMessageToSupportIsSentAndAnswered() {
        val help = Robolectric.buildActivity(HelpContactBaseActivity::class.java).setup().get()
        help.findViewById<EditText>(R.id.helpContactReason).setText("a lost umbrella")
        help.findViewById<View>(R.id.helpContactChatButton).performClick()
        // nextStartedActivity only records the started intent, so each following screen is built
        // from that intent by hand.
        val supportChat = shadowOf(help).nextStartedActivity
        assertEquals(SupportChatActivity::class.java.name, supportChat.component?.className)

        // Idling the main looper lets work posted during setup run before isFinishing and the next
        // started intent are checked.
        val trampoline = Robolectric.buildActivity(SupportChatActivity::class.java, supportChat).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(trampoline.isFinishing)
        val chatIntent = shadowOf(trampoline).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chatIntent.component?.className)

        val chat = Robolectric.buildActivity(ChatActivity::class.java, chatIntent).setup().get()
        chat.findViewById<EditText>(R.id.editTextChatMessage).setText("I left it in the car")
        chat.findViewById<View>(R.id.imageButtonChatSendMessage).performClick()
        // The room id travels as the CHAT_ROOM_ID_PARAM extra. The two awaited messages are the
        // rider's own and the answer, whose text names the signed-in rider, the typed message and
        // the reason from the help screen.
        val room = ChatRoomRepository.getInstance().findChatRoom(chatIntent.getStringExtra("CHAT_ROOM_ID_PARAM")!!)!!
        waitFor { room.messages.size == 2 }
        assertEquals("Hello Ana Lima, we received \"I left it in the car\" about a lost umbrella.", lastMessage(chat))
    }

    @Test
    fun supportCannotBeContactedWithoutAReasonAndAChatWithoutMetadataOpensNothing() {
        val help = Robolectric.buildActivity(HelpContactBaseActivity::class.java).setup().get()
        // A reason of only spaces counts as empty: the button stays disabled and a click on it
        // starts nothing.
        help.findViewById<EditText>(R.id.helpContactReason).setText("   ")
        val contact = help.findViewById<View>(R.id.helpContactChatButton)
        assertFalse(contact.isEnabled)
        contact.performClick()
        assertNull(shadowOf(help).nextStartedActivity)

        // Built without an intent, so no chat data reaches it: the screen still finishes but
        // starts no activity.
        val trampoline = Robolectric.buildActivity(SupportChatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(trampoline.isFinishing)
        assertNull(shadowOf(trampoline).nextStartedActivity)
    }
}
