/*
 * Groups the three roles of the chat screen. MessageModel stores chats and reaches the driver,
 * MessageView draws what it is given, and Presenter takes user actions and incoming chats and
 * drives the other two. Loads report back through the nested callback interfaces instead of return
 * values.
 */
package br.com.bravono.messaging;

import br.com.bravono.models.Chat;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.Driver;

import java.io.Serializable;
import java.util.List;

public interface MessageContract {

    interface MessageModel {

        void loadSuggestions(SuggestionsCallback callback);

        void addChatAndLoad(Chat chat, HistoryCallback historyCallback);

        void startChat(Chat chat);

        Driver getDriver();

        boolean isDriverAssigned();

        void dialDriver();

        void storeChat(Chat chat);

        interface HistoryCallback {
            void onHistoryLoaded(List<Chat> chats);
        }

        interface SuggestionsCallback {
            void onSuggestionsLoaded(List<ChatMessage> suggestions);
        }
    }

    interface MessageView {
        void showChatHistory(List<Chat> chats, String driverPhotoUrl);

        void showChat(Chat chat, String driverPhotoUrl);

        void showSuggestions(List<ChatMessage> suggestions);

        void showDriver(Driver driver);

        void close();
    }

    /**
     * Because Presenter extends Serializable, an implementation can be written with Java
     * serialization only if its fields are serializable too.
     */
    interface Presenter extends Serializable {

        void loadChat(Chat chat);

        void sendText(String message);

        void sendSuggestion(ChatMessage chatMessage);

        void callDriver();

        void onChatReceived(Chat chat);
    }
}
