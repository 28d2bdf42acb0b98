/*
 * Model behind the chat screen, working on app-wide state: the ride manager's current ride
 * request, the cached message list and the message history kept in app preferences. Histories are
 * grouped under a key built from the ride request id and the driver's car model, and each group
 * expires one day after it is created. Every store rewrites the saved list after dropping expired
 * groups. The model also starts the messaging service for outgoing chats and opens the dialer for
 * the driver's phone, reporting both to the tracker.
 */
package br.com.bravono.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.models.Chat;
import br.com.bravono.models.ChatHistory;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MessageModelImpl implements MessageContract.MessageModel {

    private static final String TYPE_P2D = "p2d";

    @Override
    public void loadSuggestions(SuggestionsCallback callback) {
        if (callback != null) {
            List<ChatMessage> suggestions = new ArrayList<>();
            for (ChatMessage chatMessage : EasyApp.cachedItems) {
                if (chatMessage.type.equalsIgnoreCase(TYPE_P2D)) {
                    suggestions.add(chatMessage);
                }
            }
            callback.onSuggestionsLoaded(suggestions);
        }
    }

    @Override
    public void addChatAndLoad(Chat chat, HistoryCallback callback) {
        storeChat(chat);
        if (callback != null) {
            callback.onHistoryLoaded(findChatHistory());
        }
    }

    @Override
    public void startChat(Chat chat) {
        Intent intent = new Intent(EasyApp.getInstance(), HandleMessagesService.class);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Bundle bundle = new Bundle();
        bundle.putSerializable("chat", chat);
        intent.putExtras(bundle);

        EasyApp.getInstance().getApplicationContext().startService(intent);

        // The local id starts with "P_", never with ChatAdapter's "D" prefix, so the stored chat
        // renders as a customer row.
        chat.idChat = "P_" + new Random().nextInt() * 10000;
        storeChat(chat);
        String customerId = CustomerRepository.getInstance().getCustomer().id;
        String requestId = EasyApp.getInstance().rideManager.getRideRequest().id;
        EasyTracker.getInstance().trackMessageDriver(customerId, requestId);
    }

    @Override
    public void storeChat(Chat chat) {
        if (chat != null) {
            List<ChatHistory> historyList = loadHistory();
            if (historyList != null) {
                // The lookup relies on ChatHistory.equals matching a key-only instance against the
                // stored groups. A hit appends to that group's messages, and a miss starts a new
                // group that expires tomorrow.
                int index = historyList.indexOf(new ChatHistory(historyKey()));
                if (index >= 0) {
                    historyList.get(index).messages.add(chat);
                } else {
                    historyList.add(new ChatHistory(historyKey(), tomorrowMillis(), Collections.singletonList(chat)));
                }
            } else {
                historyList = Collections.singletonList(new ChatHistory(historyKey(), tomorrowMillis(), Collections.singletonList(chat)));
            }
            // Expired groups are removed on every write, so stale histories are pruned only when a
            // new chat is stored.
            AppPreferences.setMessageHistory(removeExpired(historyList));
        }
    }

    private long tomorrowMillis() {
        Calendar tomorrow = Calendar.getInstance();
        // Gives one calendar day later at the same clock time; for example, 10:00 on one day
        // becomes 10:00 on the next.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrow.getTimeInMillis();
    }

    private List<ChatHistory> removeExpired(List<ChatHistory> historyList) {
        if (historyList != null) {
            List<ChatHistory> toRemove = new ArrayList<>();
            long now = new Date().getTime();
            for (ChatHistory history : historyList) {
                // Expired groups are collected first and removed after the loop, because removing
                // inside the for-each would modify the list under its own iterator.
                if (history.expiration < now) {
                    toRemove.add(history);
                }
            }
            if (toRemove.size() > 0) {
                historyList.removeAll(toRemove);
            }
        }
        return historyList;
    }

    private List<ChatHistory> loadHistory() {
        return AppPreferences.getMessageHistory();
    }

    private List<Chat> findChatHistory() {
        List<ChatHistory> historyList = loadHistory();
        if (historyList != null) {
            int index = historyList.indexOf(new ChatHistory(historyKey()));
            if (index >= 0) {
                return historyList.get(index).messages;
            }
        }
        return null;
    }

    private String historyKey() {
        RideRequest request = EasyApp.getInstance().rideManager.getRideRequest();
        // For example, request id "42" with car model "Sedan" gives the key "42_sedan". Lowering
        // the model's case keeps the key the same across different capitalisations.
        return String.format("%s_%s", request.id, request.driver.getCar().model.toLowerCase());
    }

    @Override
    public Driver getDriver() {
        return EasyApp.getInstance().rideManager.getRideRequest() != null
                ? EasyApp.getInstance().rideManager.getRideRequest().driver : new Driver();
    }

    @Override
    public boolean isDriverAssigned() {
        RideRequest currentRequest = EasyApp.getInstance().rideManager.getRideRequest();
        // A driver counts as assigned only when a ride request exists, it has a driver, and that
        // driver is flagged messagingCapable.
        return currentRequest != null && currentRequest.driver != null && currentRequest.driver.messagingCapable;
    }

    @Override
    public void dialDriver() {
        Uri telUri = buildTelUri(getDriver().phone);
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // NEW_TASK is needed because the start comes from the application context rather than
            // an activity.
            Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            EasyApp.getInstance().startActivity(intent);
            // Reached only when startActivity did not throw, so a failed dial is logged but not
            // tracked.
            logCall();
        } catch (Exception ex) {
            DebugLog.debug("Error telephony not found");
        }
    }

    private Uri buildTelUri(String phone) {
        Uri telUri = null;
        if (StringUtils.isNotBlank(phone)) {
            // When the resource flag is set and the number contains ')', everything up to and
            // including the first ')' is dropped; for example, "(11) 5555-0000" becomes "tel:
            // 5555-0000". Otherwise the full number is used, and a blank number gives null.
            if (EasyApp.getInstance().getResources().getBoolean(R.bool.remove_ddd_before_calling)) {
                int index = phone.indexOf(")");
                if (index != -1) {
                    telUri = Uri.parse("tel:" + phone.substring(index + 1));
                }
            }
            if (telUri == null) {
                telUri = Uri.parse("tel:" + phone);
            }
        }
        return telUri;
    }

    private void logCall() {
        try {
            String customerId = CustomerRepository.getInstance().getCustomer().id;
            String requestId = EasyApp.getInstance().rideManager.getRideRequest().id;
            EasyTracker.getInstance().trackCallDriver(customerId, requestId);
        } catch (Exception ex) {
            // Tracking failures are reported and swallowed, so they do not interrupt the dial.
            CrashReporter.report(ex).send();
        }
    }
}
