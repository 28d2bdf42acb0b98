/*
 * Runs the chat screen for one chat room. It takes the room id from the launching intent, looks
 * the room up in ChatRoomRepository, applies the room's theme, inflates the layout, and wires up
 * the adapters, listeners and a presenter. From then on the presenter drives the screen by calling
 * the ChatView methods this activity implements. Companion-level flags record whether the screen
 * is in the foreground and which room it shows, so other code can ask isCurrentChatRoom.
 * onNewIntent reuses the same activity for another room: it stops the old presenter, then loads
 * and sets up the new room.
 */
package com.cydaza.hermes.presentation.chat

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatroom.ChatRoom
import com.cydaza.hermes.R
import com.cydaza.hermes.presentation.components.disclaimer.DisclaimerView
import disclaimer.Disclaimer
import model.ChatRoomConfiguration
import tracking.ChatOpenedTracker
import presenter.ChatPresenter
import presenter.ChatView
import adapter.ChatAdapter
import renderer.ChatMessageRenderer
import renderer.SuggestionRenderer
import injector.ChatFactory
import extensions.dial
import extensions.hide
import extensions.hideSoftKeyboard
import extensions.load
import extensions.onTextChanged
import extensions.scrollToEnd
import extensions.setVisibleIf
import extensions.show
import extensions.showIf
import extensions.showKeyboard
import chatroom.ChatRoomRepository
import chatroom.ThemeConfiguration
import model.ChatMessage
import model.MessageSuggestion

/**
 * Implements ChatView so the presenter can call back into it, and ChatAdapter.Listener for taps on
 * message suggestions.
 */
class ChatActivity : AppCompatActivity(),
    ChatView,
    ChatAdapter.Listener<MessageSuggestion> {

    /**
     * Assigned only in initPresenters, and onResume reads it, so a room must have been set up
     * before the first resume.
     */
    private lateinit var chatOpenedTracker: ChatOpenedTracker

    /**
     * Stays null until a room is set up; every use is a safe call, so taps before then do nothing.
     */
    private var presenter: ChatPresenter? = null

    private var messagesAdapter: ChatAdapter<ChatMessage>? = null

    private var suggestionsAdapter: ChatAdapter<MessageSuggestion>? = null

    private var chatRoom: ChatRoom? = null

    /**
     * The last keyboard state reported by the layout observer, so the callback runs only when the
     * state flips.
     */
    private var keyboardVisible = false

    /**
     * Process-wide state that is shared across instances and outlives any one activity.
     */
    companion object {
        var isChatResumed: Boolean = false
            private set
        /**
         * This class only ever sets it to false.
         */
        var chatRoomOpened: Boolean = false
        var currentChatRoomId: String? = null
            private set
        var currentInstance: ChatActivity? = null
            private set

        /**
         * True only while the screen is resumed and showing that room; for example, room "a" on a
         * paused screen gives false.
         */
        fun isCurrentChatRoom(chatRoomId: String): Boolean = isChatResumed && chatRoomId == currentChatRoomId
    }

    /**
     * The negative button only dismisses the dialog; the positive one hands the action to the
     * presenter, which is given showInfoDialog as its completion callback.
     */
    private fun showConfirmDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this).apply {
            setTitle(R.string.chat_confirm_dialog_title)
            setMessage(R.string.chat_confirm_dialog_message)
            setNegativeButton(R.string.chat_confirm_dialog_negative, null)
            setPositiveButton(R.string.chat_confirm_dialog_positive) { _, _ ->
                presenter?.confirmAction(this@ChatActivity) {
                    showInfoDialog()
                }
            }
        }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun showInfoDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this).apply {
            setTitle(R.string.chat_info_dialog_title)
            setMessage(R.string.chat_info_dialog_message)
            setPositiveButton(R.string.chat_info_dialog_positive, null)
        }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun showDialog(dialogFragment: DialogFragment) {
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    /**
     * Replaces all items and rebinds the click handler on each call. The regex needs at least two
     * digits: "Call +34 600-123 456 now" yields "+34 600-123 456", while "Room 5" has no match, so
     * the whole text goes to the presenter.
     */
    override fun showMessages(messages: List<ChatMessage>) {
        messagesAdapter?.updateItems(
            items = messages.toTypedArray(),
            onItemClick = object : ChatAdapter.Listener<ChatMessage> {
                override fun onItemClick(item: ChatMessage) {
                    item.text?.let { selectedMessage ->
                        // Prefer the first phone-number-like sequence of the message, else the whole text
                        val phoneNumber: String? = Regex("[\\+\\(]?\\d[0-9 \\-\\(\\)]*\\d", RegexOption.IGNORE_CASE)
                            .find(selectedMessage)?.value
                        presenter?.selectText(phoneNumber ?: selectedMessage)
                    }
                }
            },
            onUpdateFinished = {
                updateEmptyState()
                findViewById<RecyclerView>(R.id.recyclerViewChatMessages).scrollToEnd()
            }
        )
    }

    /**
     * Finishes the screen even when the number is null; onPhoneCall is fired only when a dial was
     * attempted.
     */
    override fun dialPhoneNumber(phoneNumber: String?) {
        if (phoneNumber != null) {
            dial(phoneNumber)
            chatRoom?.onPhoneCall?.invoke()
        }
        finish()
    }

    /**
     * A null list leaves the current suggestions unchanged.
     */
    override fun showSuggestions(messageSuggestions: List<MessageSuggestion>?) {
        messageSuggestions?.let {
            suggestionsAdapter?.updateItems(items = it.toTypedArray())
        }
    }

    override fun showDisclaimer(disclaimer: Disclaimer) {
        with(findViewById<DisclaimerView>(R.id.disclaimerView)) {
            showDisclaimer(disclaimer)
            show()
        }
    }

    override fun setSendMessageEnabled(enabled: Boolean) {
        // Hides the whole input area rather than just disabling the button.
        findViewById<RelativeLayout>(R.id.relativeLayoutChatSendMessageContainer).setVisibleIf { enabled }
    }

    override fun hideDisclaimer() {
        findViewById<DisclaimerView>(R.id.disclaimerView).hide()
    }

    override fun showChatRoom(chatRoom: ChatRoom) {
        findViewById<TextView>(R.id.textViewChatTitle).text = chatRoom.configuration.title
        findViewById<ImageView>(R.id.imageViewChatAvatar).load(url = chatRoom.configuration.avatarUrl)
        // The phone button is shown only when the room has a non-blank number and its theme allows
        // calls.
        findViewById<ImageView>(R.id.imageViewChatPhoneButton).setVisibleIf {
            !chatRoom.configuration.phoneNumber.isNullOrBlank() && chatRoom.themeConfiguration.isPhoneCallEnabled
        }
    }

    /**
     * Returns null without reading the intent when the repository is not initialised. A missing
     * extra is looked up as an empty id. As a side effect it stores the room and sets
     * currentChatRoomId, to null when nothing is found.
     */
    private fun loadChatRoom(): ChatRoom? {
        if (!ChatRoomRepository.isInitialized()) return null
        val chatRoomId = intent?.getStringExtra("CHAT_ROOM_ID_PARAM") ?: ""
        return ChatRoomRepository.getInstance().findChatRoom(chatRoomId).also {
            chatRoom = it
            currentChatRoomId = it?.id
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the room is loaded, so the field is still null and no markAsRead happens
        // here.
        hideKeyboard()
        val chatRoom = loadChatRoom()
        if (chatRoom != null) {
            // The theme must be set before setContentView so that the layout inflates with it.
            applyTheme(chatRoom.themeConfiguration)
            setContentView(R.layout.activity_chat)
            setupChatRoom(chatRoom)
        } else {
            finish()
        }
        // Also reached after finish(); in that case the presenter is null, so the initial message
        // below is skipped.
        currentInstance = this

        // Sent only after setupChatRoom has started the presenter; blank text is ignored.
        intent?.getStringExtra("CHAT_INITIAL_MESSAGE")?.let {
            if (it.isNotBlank()) presenter?.sendMessage(it)
        }
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        // Clears the shared room state so isCurrentChatRoom stops matching this room.
        currentChatRoomId = null
        chatRoom = null
        chatRoomOpened = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets loadChatRoom read the new intent's extras instead of the old ones.
        setIntent(intent)
        hideKeyboard()
        // The previous room's presenter stops listening before the new room gets its own.
        presenter?.onDestroy()
        val chatRoom = loadChatRoom()
        if (chatRoom != null) {
            // Reuses the inflated layout; theme and content view are not reapplied.
            setupChatRoom(chatRoom)
        } else {
            finish()
        }
    }

    override fun onPause() {
        hideKeyboard()
        // Makes isCurrentChatRoom false while the screen is not in the foreground.
        isChatResumed = false
        chatRoomOpened = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        chatRoomOpened = false
        isChatResumed = true
        // Sent on every resume, including returns from the background.
        chatOpenedTracker.send()
    }

    override fun showMoreOptionsButton() {
        findViewById<ImageView>(R.id.imageViewChatMoreOptionsButton).show()

        val phoneButtonLayoutParam =
            findViewById<ImageView>(R.id.imageViewChatPhoneButton).layoutParams as ViewGroup.MarginLayoutParams
        // Removes the phone button's end gap once the more-options button appears beside it.
        phoneButtonLayoutParam.marginEnd = 0
    }

    private fun setupChatRoom(chatRoom: ChatRoom) {
        findViewById<ImageButton>(R.id.imageButtonChatSendMessage).apply {
            // Starts disabled; the text watcher enables it once non-blank text is typed.
            isEnabled = false
        }
        setupListeners()
        // Adapters are created and empty state applied before the presenter starts, so its first
        // show calls find adapters in place.
        setupMessagesList(chatRoomConfiguration = chatRoom.configuration)
        setupSuggestions()
        updateEmptyState()
        initPresenters(chatRoom)
        chatRoom.markAsRead()
        observeKeyboardVisibility { keyboardIsVisible ->
            findViewById<RecyclerView>(R.id.recyclerViewChatMessageSuggestions).showIf { keyboardIsVisible }
            findViewById<RecyclerView>(R.id.recyclerViewChatMessages).scrollToEnd()
        }
    }

    private fun observeKeyboardVisibility(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        val rootLayout: RelativeLayout = findViewById(R.id.rootView)
        // Fires on every layout pass, so the comparison below filters out repeats. Example: root
        // 2400px and visible frame 1500px at density 3 gives 900 / 3 = 300dp, above 200, so the
        // keyboard counts as visible.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            rootLayout.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight: Int = rootLayout.rootView.height
            val keypadHeight: Int = screenHeight - (visibleFrame.bottom - visibleFrame.top)
            val density: Float = resources.displayMetrics.density
            // The keyboard counts as open when it hides more than 200dp of the window
            val isVisible = keypadHeight / density > 200
            if (keyboardVisible != isVisible) {
                keyboardVisible = isVisible
                onKeyboardVisibilityChanged(keyboardVisible)
            }
        }
    }

    /**
     * The presenter handles the selection first, then the message field gets focus and the
     * keyboard.
     */
    override fun onItemClick(item: MessageSuggestion) {
        presenter?.selectSuggestion(item)
        showKeyboard(findViewById<AppCompatEditText>(R.id.editTextChatMessage))
    }

    override fun setPhoneButtonAvailable(available: Boolean) {
        // Only dims the button; its click listener stays active and the presenter decides what a
        // tap does.
        findViewById<ImageView>(R.id.imageViewChatPhoneButton).alpha = if (available) 1.0f else 0.2f
    }

    private fun updateSendButtonState(editable: Editable) {
        // Whitespace-only text counts as blank and keeps the button disabled.
        findViewById<ImageButton>(R.id.imageButtonChatSendMessage).isEnabled = !editable.isBlank()
    }

    private fun hideKeyboard() {
        hideSoftKeyboard()
        // Every keyboard hide, including those in onPause and onResume, also marks the room as
        // read.
        chatRoom?.markAsRead()
    }

    private fun applyTheme(configuration: ThemeConfiguration) {
        setTheme(configuration.theme.resource)
    }

    private fun updateEmptyState() {
        // False when the adapter is missing or empty, which shows the empty-state container
        // instead of the list.
        val hasMessages = messagesAdapter?.isEmpty == false
        findViewById<LinearLayout>(R.id.linearLayoutChatEmptyMessageContainer).setVisibleIf { !hasMessages }
        findViewById<RecyclerView>(R.id.recyclerViewChatMessages).setVisibleIf { hasMessages }
    }

    private fun setupMessagesList(chatRoomConfiguration: ChatRoomConfiguration) {
        messagesAdapter = ChatAdapter(
            items = emptyArray<ChatMessage>(),
            renderer = ChatMessageRenderer(
                chatRoomParticipantId = chatRoomConfiguration.participant.id
            )
        )
        with(findViewById<RecyclerView>(R.id.recyclerViewChatMessages)) {
            layoutManager = LinearLayoutManager(
                this@ChatActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = messagesAdapter
        }
    }

    private fun initPresenters(chatRoom: ChatRoom) {
        // The tracker and presenter are built for this room; start runs only after the presenter
        // is assigned.
        chatOpenedTracker = ChatFactory.provideChatOpenedTracker(chatRoom)
        presenter = ChatFactory.providePresenter(this, chatRoom)
        presenter?.start()
    }

    private fun setupSuggestions() {
        // Horizontal strip whose taps come back to this activity's onItemClick.
        suggestionsAdapter = ChatAdapter(items = emptyArray<MessageSuggestion>(), renderer = SuggestionRenderer(this@ChatActivity))
        suggestionsAdapter?.setListener(this@ChatActivity)
        with(findViewById<RecyclerView>(R.id.recyclerViewChatMessageSuggestions)) {
            layoutManager = LinearLayoutManager(this@ChatActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = suggestionsAdapter
        }
    }

    private fun setupListeners() {
        // Tapping the background or the empty state focuses the message field and opens the
        // keyboard.
        findViewById<RelativeLayout>(R.id.rootView).setOnClickListener {
            showKeyboard(findViewById<AppCompatEditText>(R.id.editTextChatMessage))
        }

        findViewById<ImageView>(R.id.imageViewChatPhoneButton).setOnClickListener {
            presenter?.onPhoneButtonClicked()
        }

        findViewById<ImageView>(R.id.imageViewChatBackButton).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.imageViewChatMoreOptionsButton).setOnClickListener {
            showConfirmDialog()
        }

        findViewById<LinearLayout>(R.id.linearLayoutChatEmptyMessageContainer).setOnClickListener {
            showKeyboard(findViewById<AppCompatEditText>(R.id.editTextChatMessage))
        }

        findViewById<AppCompatEditText>(R.id.editTextChatMessage).apply {
            onTextChanged { editable ->
                updateSendButtonState(editable)
            }
        }

        // A disabled button gets no clicks, so only non-blank text reaches the presenter; the
        // field is cleared after sending.
        findViewById<ImageButton>(R.id.imageButtonChatSendMessage).setOnClickListener {
            presenter?.sendMessage(
                findViewById<AppCompatEditText>(R.id.editTextChatMessage).text.toString()
            )
            findViewById<AppCompatEditText>(R.id.editTextChatMessage).text = null
        }
    }
}
