/*
 * Chat screen between the customer and the driver, acting as the view for a MessagePresenter that
 * it builds over a MessageModelImpl. onCreate binds the views, sets up the message and suggestion
 * lists, and hands the Chat from the launching intent to the presenter, which answers through the
 * show methods. While resumed, it listens for the "FILTER_RECEIVED_MESSAGE" broadcast and forwards
 * each received Chat to the presenter, and a keyboard watcher toggles the empty-chat placeholder.
 * Sending text, tapping a suggestion and the call button go to the presenter, and the close button
 * finishes the screen.
 */
package br.com.bravono.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bravono.R;
import br.com.bravono.messaging.presenter.MessagePresenter;
import br.com.bravono.models.Chat;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.Driver;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.utils.RecyclerItemClickListener;
import br.com.bravono.utils.core.KeyboardUtils;
import br.com.bravono.utils.core.KeyboardWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.tv_driver_name) TextView mDriverName;
    @BindView(R.id.rv_messages) RecyclerView mMessageList;
    @BindView(R.id.rv_suggestions) RecyclerView mSuggestionList;
    @BindView(R.id.et_message) EditText mMessage;
    @BindView(R.id.ib_send_message_button) ImageButton mSendMessageButton;
    @BindView(R.id.ll_message_placeholder) LinearLayout mMessagePlaceholder;
    @BindView(R.id.rl_root_view) RelativeLayout mRootView;
    @BindView(R.id.iv_driver_photo) ImageView mDriverPhoto;

    private SuggestionAdapter suggestionAdapter;
    private ChatAdapter messageAdapter;
    private MessageContract.MessageModel model;
    private MessageContract.Presenter presenter;
    private List<ChatMessage> suggestions;
    private KeyboardWatcher keyboardWatcher;
    /**
     * This is the visibility the placeholder should have while the keyboard is up. It is VISIBLE
     * when the last shown history was empty and GONE otherwise; the keyboard-hidden callback
     * always hides the placeholder.
     */
    private int placeholderVisibility = View.GONE;
    /**
     * True only between onResume and onPause. It is public and static so it can be read without a
     * reference to the activity.
     */
    public static boolean isVisible = false;
    private MessageReceiver receiver = new MessageReceiver();
    private Handler handler = new Handler();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Called once by hand so the send button starts in the state that matches the initial
        // text, which is disabled with the inactive icon when the field is empty. After this, the
        // text watcher calls it.
        onMessageTextChange(mMessage.getText());
        setupLists();
        model = new MessageModelImpl();
        presenter = new MessagePresenter(this, model);
        Chat chat = (Chat) getIntent().getSerializableExtra("chat");
        // Removed after reading, so later reads of this same intent find no chat extra.
        getIntent().removeExtra("chat");
        presenter.loadChat(chat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh watcher is made on every resume. onPause unregisters it, so onPause relies on
        // onResume having run first.
        setupKeyboardWatcher();
        isVisible = true;
        IntentFilter filter = new IntentFilter("FILTER_RECEIVED_MESSAGE");
        // On API 33 and above, the framework call takes the not-exported flag directly; below
        // that, ContextCompat applies it. In both cases, broadcasts from other apps are not
        // delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        unregisterReceiver(receiver);
        keyboardWatcher.unregister();
    }

    private void setupLists() {
        suggestionAdapter = new SuggestionAdapter();
        messageAdapter = new ChatAdapter();
        LinearLayoutManager carLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSuggestionList.setLayoutManager(carLayoutManager);
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMessageList.setLayoutManager(messageLayoutManager);
        mMessageList.setAdapter(messageAdapter);
        mSuggestionList.setAdapter(suggestionAdapter);
        mSuggestionList.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onSuggestionClick(view, position);
                    }
                }));
    }

    @OnTextChanged(value = R.id.et_message, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMessageTextChange(Editable s) {
        boolean isActive = s.length() > 0;
        int resId = isActive ? R.drawable.ic_send_message : R.drawable.ic_send_message_inactive;
        mSendMessageButton.setEnabled(isActive);
        mSendMessageButton.setImageResource(resId);
    }

    void onSuggestionClick(View view, int position) {
        // The position indexes the list last passed to showSuggestions, which is the same list the
        // suggestion adapter draws, so the tapped row and the sent suggestion match.
        presenter.sendSuggestion(suggestions.get(position));
    }

    @OnClick(R.id.rl_root_view)
    void hideKeyboard() {
        mRootView.requestFocus();
        KeyboardUtils.hide(mRootView);
    }

    private void setupKeyboardWatcher() {
        keyboardWatcher = new KeyboardWatcher(mRootView);
        keyboardWatcher.setListener(new KeyboardWatcher.MessageDialogListener() {
            @Override
            public void onKeyboardShown() {
                // Posted to the handler so the visibility change runs on the main thread after the
                // current callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPlaceholder();
                    }
                });
            }

            void showPlaceholder() {
                mMessagePlaceholder.setVisibility(placeholderVisibility);
            }

            @Override
            public void onKeyboardHidden() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hidePlaceholder();
                    }
                });
            }

            void hidePlaceholder() {
                mMessagePlaceholder.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.ib_send_message_button)
    public void sendMessage() {
        presenter.sendText(mMessage.getText().toString());
        // Clearing the field fires onMessageTextChange through the text watcher, which disables
        // the send button again.
        mMessage.setText(null);
        mRootView.requestFocus();
        KeyboardUtils.hide(mRootView);
    }

    @OnClick(R.id.iv_phone_button)
    public void callDriver() {
        presenter.callDriver();
        // The screen closes right after the presenter is asked to call the driver.
        close();
    }

    @Override
    @OnClick(R.id.iv_close_button)
    public void close() {
        finish();
    }

    @Override
    public void showChatHistory(List<Chat> chats, String driverPhotoUrl) {
        // A null or empty history shows the placeholder and records this for the keyboard
        // callbacks. For example, an empty list sets VISIBLE, and the next keyboard-shown event
        // keeps the placeholder visible.
        placeholderVisibility = (chats == null || chats.isEmpty()) ? View.VISIBLE : View.GONE;
        mMessagePlaceholder.setVisibility(placeholderVisibility);
        messageAdapter.setChats(chats, driverPhotoUrl);
        // Jumps without animation for a full history load, while showChat scrolls smoothly for a
        // single new message.
        scrollToLast(false);
    }

    @Override
    public void showChat(Chat chat, String driverPhotoUrl) {
        placeholderVisibility = chat == null ? View.VISIBLE : View.GONE;
        mMessagePlaceholder.setVisibility(placeholderVisibility);
        messageAdapter.addChat(chat, driverPhotoUrl);
        scrollToLast(true);
    }

    private void scrollToLast(final boolean smooth) {
        int count = messageAdapter.getItemCount();
        int position = count - 1;
        // With a count of 0 or 1, the position is -1 or 0, so no scroll happens. From two items
        // on, it goes to the last index; for example, 5 items scroll to position 4.
        if (position > 0) {
            if (smooth) {
                mMessageList.smoothScrollToPosition(position);
            } else {
                mMessageList.scrollToPosition(position);
            }
        }
    }

    @Override
    public void showSuggestions(List<ChatMessage> suggestions) {
        this.suggestions = suggestions;
        suggestionAdapter.setSuggestions(suggestions);
    }

    @Override
    public void showDriver(Driver driver) {
        mDriverName.setText(driver.name);
        Picasso.with(this)
                .load(driver.photo)
                .transform(new CircleTransform())
                .fit()
                .placeholder(R.drawable.ic_user_black)
                .into(mDriverPhoto);
    }

    @Override
    public String getScreenName() {
        return "message";
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Reads the Chat from the "chat" extra, the same key onCreate reads from the launching
            // intent and MessageModelImpl.startChat puts on the service intent.
            Chat chat = (Chat) bundle.getSerializable("chat");
            presenter.onChatReceived(chat);
        }
    }
}
