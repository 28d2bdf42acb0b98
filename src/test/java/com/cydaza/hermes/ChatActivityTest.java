/*
 * Robolectric tests for the chat screen, which is opened with the id of a ChatRoom registered in
 * ChatRoomRepository while RiderServer runs. Each test registers room "journey-7", whose send
 * callback collects the messages that pass into handedOn. The offensive-words check runs off the
 * main thread, so waitFor polls until the message arrives or the disclaimer shows. Incoming
 * messages are pushed with room.receive and show after the main looper idles. The repository entry
 * is removed and the server stopped after each test, so the next test starts clean.
 */
package com.cydaza.hermes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import br.com.bravono.R;
import chatroom.ChatRoom;
import chatroom.ChatRoomRepository;
import chatroom.ThemeConfiguration;
import com.cydaza.hermes.presentation.chat.ChatActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import model.ChatMessage;
import model.ChatParticipant;
import model.ChatRoomConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.rider.RiderServer;

/** The chat screen: messages sent past the offensive-words check of the rider server stand-in, and received. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * The send callback appends here. The list is synchronized because the polling loop reads it
   * while the callback may write from another thread.
   */
  private final List<ChatMessage> handedOn = Collections.synchronizedList(new ArrayList<>());
  private ChatRoom room;

  @Before
  public void openRoom() {
    RiderServer.start();
    // Arguments: room id, a configuration with the title and the other participant "driver-3", a
    // theme, no initial messages, null, and a send callback that must return kotlin.Unit because
    // it is a Kotlin function type called from Java.
    room = new ChatRoom("journey-7",
        new ChatRoomConfiguration("Marta", new ChatParticipant("driver-3", "Marta"), null, "+34911234567"),
        new ThemeConfiguration(), Collections.emptyList(), null, message -> { handedOn.add(message); return kotlin.Unit.INSTANCE; });
    // initialize() creates the repository instance that later getInstance() calls return.
    ChatRoomRepository.Companion.initialize().addChatRoom(room);
  }

  @After
  public void stopServer() {
    // Removing the room keeps it from leaking into the next test's repository.
    ChatRoomRepository.Companion.getInstance().removeChatRoom("journey-7");
    RiderServer.stopRunning();
  }

  /**
   * Polls for up to 20 s. Each round advances the main looper 50 ms of scheduled time and sleeps
   * 10 ms of real time, so work on background threads can progress. The final assert fails if the
   * condition never held; a condition that holds after three rounds returns at once.
   */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }

  private ChatActivity open(String roomId) {
    // The room id travels in the extra "CHAT_ROOM_ID_PARAM", which the screen uses to find the
    // room.
    Intent intent = new Intent(app, ChatActivity.class).putExtra("CHAT_ROOM_ID_PARAM", roomId);
    return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
  }

  private static void send(ChatActivity chat, String text) {
    ((EditText) chat.findViewById(R.id.editTextChatMessage)).setText(text);
    chat.findViewById(R.id.imageButtonChatSendMessage).performClick();
  }

  private static String lastMessage(ChatActivity chat) {
    RecyclerView list = chat.findViewById(R.id.recyclerViewChatMessages);
    // A RecyclerView only creates its item views once measured and laid out, so a 1080x1920 pass
    // is forced; the last child is then taken as the newest message.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    View item = list.getChildAt(list.getChildCount() - 1);
    return ((TextView) item.findViewById(R.id.textViewChatMessage)).getText().toString();
  }

  @Test
  public void aSentMessageIsHandedOnAndAReceivedOneShows() throws Exception {
    ChatActivity chat = open("journey-7");
    assertEquals("Marta", ((TextView) chat.findViewById(R.id.textViewChatTitle)).getText().toString());
    // The empty-chat placeholder shows until the first message; it is gone at the end of this
    // test.
    assertEquals(View.VISIBLE, chat.findViewById(R.id.linearLayoutChatEmptyMessageContainer).getVisibility());

    send(chat, "I am at the main door");
    waitFor(() -> handedOn.size() == 1);
    assertEquals("I am at the main door", handedOn.get(0).getText());
    assertEquals("I am at the main door", lastMessage(chat));

    // A message from "driver-3" with timestamp 0; idling delivers it to the list.
    room.receive(new ChatMessage("m2", "driver-3", "On my way", 0L));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("On my way", lastMessage(chat));
    assertEquals(View.GONE, chat.findViewById(R.id.linearLayoutChatEmptyMessageContainer).getVisibility());
  }

  @Test
  public void aMessageTheOffensiveWordsCheckRefusesShowsTheDisclaimerAndIsNotSent() throws Exception {
    ChatActivity chat = open("journey-7");
    // This text is refused by the check: the disclaimer appears, and nothing reaches the room or
    // the send callback.
    send(chat, "You are an idiot");
    View disclaimer = chat.findViewById(R.id.disclaimerView);
    waitFor(() -> disclaimer.getVisibility() == View.VISIBLE);
    assertEquals(app.getString(R.string.chat_offensive_disclaimer),
        ((TextView) disclaimer.findViewById(R.id.txtDisclaimerTitle)).getText().toString());
    assertTrue(room.getMessages().isEmpty());
    assertTrue(handedOn.isEmpty());
  }

  @Test
  public void aNewIntentForAnotherRoomShowsThatRoom() {
    // A second room, "journey-8", whose send callback does nothing.
    ChatRoomRepository.Companion.getInstance().addChatRoom(new ChatRoom("journey-8",
        new ChatRoomConfiguration("Pedro", new ChatParticipant("driver-4", "Pedro"), null, null),
        new ThemeConfiguration(), Collections.emptyList(), null, message -> kotlin.Unit.INSTANCE));
    ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
        new Intent(app, ChatActivity.class).putExtra("CHAT_ROOM_ID_PARAM", "journey-7")).setup();
    // newIntent switches the open screen to "journey-8", so its title now comes from that room's
    // configuration.
    controller.newIntent(new Intent(app, ChatActivity.class).putExtra("CHAT_ROOM_ID_PARAM", "journey-8"));
    assertEquals("Pedro", ((TextView) controller.get().findViewById(R.id.textViewChatTitle)).getText().toString());
    // A message to "journey-7" must not show on the switched screen, so the placeholder stays
    // visible.
    room.receive(new ChatMessage("m3", "driver-3", "Still there?", 0L));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, controller.get().findViewById(R.id.linearLayoutChatEmptyMessageContainer).getVisibility());
    // Removed here because the @After method removes only "journey-7".
    ChatRoomRepository.Companion.getInstance().removeChatRoom("journey-8");
  }

  @Test
  public void aRoomThatIsNotThereClosesTheScreen() {
    Intent intent = new Intent(app, ChatActivity.class).putExtra("CHAT_ROOM_ID_PARAM", "journey-unknown");
    // create() alone is enough, because an unknown room finishes the screen during onCreate.
    assertTrue(Robolectric.buildActivity(ChatActivity.class, intent).create().get().isFinishing());
  }
}
