/*
 * Runs the ride chat end to end: a ride is called against a fresh local server, and the status
 * polls bring a driver. HandleMessagesService is then started with the intent the app recorded for
 * it. A second PubNub client, built from the service's configuration, acts as the driver's end: it
 * listens on the ride's channel and publishes chat notices on the message channel. Texts typed in
 * MessageActivity are checked arriving at that client, and the driver's message is checked in the
 * RecyclerView in its place. The second test calls handleChatHistory directly with one history
 * item and looks for the received-message broadcast.
 */
package br.com.bravono.messaging;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;

import com.github.davidmoten.geo.GeoHash;
import com.google.gson.JsonParser;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.bravono.BravonoServer;

/**
 * The chat with the driver of a ride: a message typed here reaches the driver's end, and the driver's message shows;
 * the messages stay listed one below the other.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** A server of its own: the drivers other tests stored would be nearer to this pickup. */
    @BeforeClass
    public static void startServer() {
        BravonoServer.stopRunning();
        StubApi.server();
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void aTypedMessageReachesTheDriverAndTheDriversMessageShows() {
        StubApi.signIn();
        // The driver is stored just north of the pickup below (-23.5612 against -23.5614, same
        // longitude). This is the driver the ride is expected to get.
        StubApi.server().rides.putDriver(JsonParser.parseString("{name: 'Caio', phone: '11999990000', photo: 'caio.png', rating: 4.7,"
                + " lat: -23.5612, lng: -46.6559, service: 'taxi', car: {model: 'Corolla', color: 'Black', plate: 'XYZ9876'}}").getAsJsonObject());
        // Queues the driver's message with id d7. The chat shows it only after the driver's end
        // publishes a notice naming that id.
        StubApi.server().drivers.putMessages(Arrays.asList(
                JsonParser.parseString("{id: 'd7', text: 'I am at the gate', type: 'd2p'}").getAsJsonObject()));
        RideRequest request = new RideRequest();
        request.address = new Address();
        request.address.street = "Av. Paulista";
        request.address.latitude = -23.5614;
        request.address.longitude = -46.6559;
        // The geohash is encoded from the same coordinates as the address.
        request.geohash = GeoHash.encodeHash(-23.5614, -46.6559);
        Application app = RuntimeEnvironment.getApplication();
        RideManager manager = ((EasyApp) app).rideManager;
        manager.callTaxi(request, CustomerRepository.getInstance().getCustomer(), "CONFIRM ADDRESS");
        // the status polls (every 10 s) bring the driver who took the ride
        for (int step = 0; step < 300 && manager.getRideRequest().driver == null; step++) {
            // Each step moves the main looper's clock 200 ms so delayed polls come due. 300 steps
            // give 60 s of looper time, about six 10 s polls, while the real 20 ms sleeps let HTTP
            // replies arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertNotNull(manager.getRideRequest().driver);
        String rideId = manager.getRideRequest().id;

        // the ride manager starts the chat service for the ride; the driver's end listens on the ride's channel
        ServiceController<HandleMessagesService> running = Robolectric.buildService(HandleMessagesService.class, nextChatCommand(app))
                .create().startCommand(0, 1);
        // The service is built from the intent the ride manager used, with start id 1. The second
        // start below uses id 2.
        HandleMessagesService service = running.get();
        List<String> atDriver = new ArrayList<>();
        // Built from the service's static PubNub configuration, so both ends use the same keys.
        PubNub driverEnd = new PubNub(HandleMessagesService.pubnub.getConfiguration());
        driverEnd.addListener(new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {
            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {
                atDriver.add(message.getMessage().toString());
            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            }
        });
        // The driver's end subscribes to "ride." followed by the ride id, where the customer's
        // typed messages are expected to arrive.
        driverEnd.subscribe().channels(Collections.singletonList("ride." + rideId)).execute();

        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // with the field empty the send button takes no tap (an ImageButton ignores the layout's android:enabled)
        assertFalse(chat.findViewById(R.id.ib_send_message_button).isEnabled());
        ((EditText) chat.findViewById(R.id.et_message)).setText("Coming down now");
        chat.findViewById(R.id.ib_send_message_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the service start that the send triggers, so the next recorded
        // intent is passed to onStartCommand by hand to deliver the message.
        service.onStartCommand(nextChatCommand(app), 0, 2);
        assertEquals(1, atDriver.size());
        assertTrue(atDriver.get(0).contains("Coming down now"));

        // Publishes, on "message_" plus the ride id, a notice marking message d7 as PENDING. The
        // chat is then expected to show d7's text, which was queued on the server above.
        driverEnd.publish().channel("message_" + rideId).message(JsonParser.parseString("{chat: [{id_chat: 'D1', id_message: 'd7', status: 'PENDING'}]}"))
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                    }
                });
        RecyclerView messages = chat.findViewById(R.id.rv_messages);
        // Two rows: the customer's first message and the driver's.
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        waitFor(() -> listed(messages).contains("I am at the gate"));
        ((EditText) chat.findViewById(R.id.et_message)).setText("Blue shirt");
        chat.findViewById(R.id.ib_send_message_button).performClick();
        waitFor(() -> listed(messages).size() == 3);
        // Rows are read top to bottom, so this checks the order sent, received, sent.
        assertEquals(Arrays.asList("Coming down now", "I am at the gate", "Blue shirt"), listed(messages));
        // the header's close button shows and closes the chat
        View close = chat.findViewById(R.id.iv_close_button);
        // isShown alone would also hold for a zero-height view, so both header buttons' heights
        // are checked too.
        assertTrue(close.isShown() && close.getHeight() > 0 && chat.findViewById(R.id.iv_phone_button).getHeight() > 0);
        close.performClick();
        assertTrue(chat.isFinishing());
        running.destroy(); // the chat ends with the test: no client stays connected for the tests after it
    }

    /** A driver's chat that the live channel missed is found pending in the polled history and reaches the open chat. */
    @Test
    public void aDriversChatMissedLiveReachesTheOpenChatFromTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the cached messages with d7's text, so the history entry naming d7 can be matched
        // without a server.
        EasyApp.cachedItems = new ArrayList<>(Collections.singletonList(new ChatMessage("d7", "I am at the gate", "d2p")));
        ServiceController<HandleMessagesService> running = Robolectric.buildService(HandleMessagesService.class).create();
        // Sets the static channel name directly, because the service is only created here and
        // never started.
        HandleMessagesService.messageChannel = "message_history";
        // The chat counts as open only while isVisible is true. The finally block resets it so
        // later tests see the chat closed.
        MessageActivity.isVisible = true;
        try {
            running.get().handleChatHistory(Collections.singletonList(new PNHistoryItemResult(
                    JsonParser.parseString("{chat: [{id_chat: 'D1', id_message: 'd7', status: 'PENDING'}]}"))));
        } finally {
            MessageActivity.isVisible = false;
        }
        boolean shown = false;
        // Any broadcast with ACTION_RECEIVED_MESSAGE among all those the app has sent counts. The
        // loop does not stop at the first match.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            shown |= HandleMessagesService.ACTION_RECEIVED_MESSAGE.equals(sent.getAction());
        }
        assertTrue(shown);
        running.destroy();
    }

    /** The next intent the app started the chat service with (Robolectric records started services). */
    private static Intent nextChatCommand(Application app) {
        // Skips started services of other classes, and each call consumes the intents it passes
        // over. If none of the recorded intents is for the chat service, getNextStartedService
        // returns null and the loop ends in a NullPointerException.
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(HandleMessagesService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }

    /** The texts of the rows the list shows, top to bottom. */
    private static List<String> listed(RecyclerView list) {
        // Reads only the rows currently laid out as children, so rows scrolled out of view are
        // left out. Children without a tv_message view are skipped.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.tv_message);
            if (message != null) {
                texts.add(message.getText().toString());
            }
        }
        return texts;
    }
}
