/*
 * Presenter that sits between a chat screen and its model, and also serves as the model's callback
 * for chat history and reply suggestions. With a driver assigned, loadChat shows the driver and
 * asks the model to add the chat and load history and suggestions; the results come back through
 * onHistoryLoaded and onSuggestionsLoaded. With no driver assigned, it dials the driver and closes
 * the view instead. Outgoing text and suggestions become PENDING chats that are handed to the
 * model and shown at once, while incoming chats are stored before they are displayed.
 */
package br.com.bravono.messaging.presenter;

import br.com.bravono.messaging.MessageContract;
import br.com.bravono.models.Chat;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.Driver;

import java.util.List;

public class MessagePresenter implements MessageContract.Presenter,
        MessageContract.MessageModel.HistoryCallback, MessageContract.MessageModel.SuggestionsCallback {
    private MessageContract.MessageView mView;
    private MessageContract.MessageModel mInteractor;
    private Driver mDriver;

    /**
     * Constructor
     *
     * @param MessageView        the View
     * @param MessageInteractor the Interactor
     */
    public MessagePresenter(MessageContract.MessageView MessageView,
                            MessageContract.MessageModel MessageInteractor) {
        mInteractor = MessageInteractor;
        mView = MessageView;
        // The driver is read once, here, and every later display uses this same object's photo, so
        // it must be non-null.
        mDriver = mInteractor.getDriver();
    }

    /**
     * Loads the chat on our view if a driver is assigned, otherwise dials the driver and closes the view.
     */
    @Override
    public void loadChat(Chat newChat) {
        final boolean isAssigned = mInteractor.isDriverAssigned();
        if (isAssigned) {
            mView.showDriver(mDriver);
            mInteractor.addChatAndLoad(newChat, this);
            mInteractor.loadSuggestions(this);
        } else {
            mInteractor.dialDriver();
            mView.close();
        }
    }

    /**
     * Listener of chat received.
     */
    @Override
    public void onChatReceived(Chat chat) {
        mInteractor.storeChat(chat);
        mView.showChat(chat, mDriver.photo);
    }

    @Override
    public void callDriver() {
        mInteractor.dialDriver();
    }

    @Override
    public void sendText(String chatText) {
        Chat chat = new Chat();
        chat.text = chatText;
        enqueueChat(chat);
    }

    @Override
    public void sendSuggestion(ChatMessage suggestion) {
        Chat chat = new Chat();
        chat.text = suggestion.text;
        chat.idMessage = suggestion.messageId;
        enqueueChat(chat);
    }

    /**
     * The chat is marked PENDING before it reaches the model, then shown right away instead of
     * after a reply; it has no idChat yet.
     */
    private void enqueueChat(Chat chat) {
        chat.status = Chat.Status.PENDING;
        mInteractor.startChat(chat);
        mView.showChat(chat, mDriver.photo);
    }

    @Override
    public void onHistoryLoaded(List<Chat> history) {
        mView.showChatHistory(history, mDriver.photo);
    }

    @Override
    public void onSuggestionsLoaded(List<ChatMessage> suggestions) {
        mView.showSuggestions(suggestions);
    }
}
