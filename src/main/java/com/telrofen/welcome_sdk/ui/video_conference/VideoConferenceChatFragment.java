/*
 * A chat panel inside a video conference screen. It reads a chat title and a file path from its
 * arguments and lists the hosting VideoConferenceActivity's messages in a RecyclerView through
 * ChatAdapter. Typed text goes back to the activity as a user message. While started, it
 * subscribes to the activity's new-message subject, and each event refreshes the adapter and
 * scrolls the list; onStop clears that subscription. Argument keys and log text are built at run
 * time by decodeString, which maps characters from a static table through methods found by
 * reflection and cached in ReflectionCache.methodCache. Static counters step modulo 128 on each
 * call, and their parity picks between branches.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.decoding.runtime.reflect.ReflectionCache;
import com.decoding.runtime.DecodeCursor;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoConferenceChatBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

/**
 * Must be hosted by a VideoConferenceActivity, because onCreateView, onStart and sendMessage cast
 * getActivity() to it. Create it through newInstance so that onCreate finds both argument keys.
 */
public class VideoConferenceChatFragment extends Fragment {

    // Data for the string decoders, filled in by the static initializer.
    private static byte[] lookupBytes = null;
    /**
     * initLookupBytes sets this to 155. decodeString masks it with 6 or 7, giving 2 or 3, to pick
     * the byte arguments it passes to decodeMethodName.
     */
    private static int lookupSeed;
    /**
     * Source characters for decodeString. Each entry is passed through a reflective one-int method
     * before the requested slice is copied out.
     */
    private static char[] cipherTable;
    // Counters that select code paths at run time.
    private static int decodeOffset;
    private static int decodeTicker;
    /**
     * Shared by the lifecycle and click methods. Each method writes one counter from the other
     * plus a constant, mod 128, so the values depend on the order in which those methods ran.
     */
    private static int branchOffset;
    private static int branchTicker;

    /**
     * Holds the new-message subscription made in onStart. onStop calls clear rather than dispose,
     * so the same container can take a new subscription on the next onStart.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Assigned in onCreateView. The text watcher, click handler and handleNewMessage all reach
     * views through it, so they assume the view has been created.
     */
    OnboardSdkFragmentVideoConferenceChatBinding binding;

    /**
     * Filled in onCreate from the arguments and shown in the header text built in onCreateView.
     */
    private String chatTitle;
    /**
     * The activity's own list, fetched in onStart. handleNewMessage uses its size to pick the
     * scroll target.
     */
    private List<VideoConferenceChatMessage> chatMessages;
    /**
     * Rebuilt in onCreate from the stored absolute path and handed to ChatAdapter.
     */
    private File chatFile;
    private ChatAdapter chatAdapter;

    static {
        // lookupSeed starts at 0, and initLookupBytes then raises it to 155, so decodeMethodName
        // callers see the final value.
        lookupSeed = 0;
        initLookupBytes();
        decodeOffset = 0;
        decodeTicker = 1;
        branchOffset = 0;
        branchTicker = 1;
        initCipherTable();
        // With branchTicker at 1 the step is 28, so branchOffset becomes 28. 28 is even, so the
        // throw below is not reached when the class loads.
        int step = branchTicker + 27;
        branchOffset = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Replaces the table with a literal array. decodeString reads it through the static field on
     * every call.
     */
    public static void initCipherTable() {
        cipherTable = new char[]{};
    }

    /**
     * Stores the byte data used by decodeMethodName and sets the seed that decodeString masks into
     * its name-lookup arguments.
     */
    public static void initLookupBytes() {
        lookupBytes = new byte[]{};
        lookupSeed = 155;
    }

    /**
     * Packs the title and the file's absolute path into the fragment arguments under two keys
     * decoded at run time. The two decodeString calls differ only in the reverse flag, which
     * yields the two distinct keys. onCreate repeats the same calls to read the values back.
     * chatFile must not be null, since getAbsolutePath is called on it.
     */
    public static VideoConferenceChatFragment newInstance(String chatTitle, File chatFile) {
        VideoConferenceChatFragment videoConferenceChatFragment = new VideoConferenceChatFragment();

        Bundle args = new Bundle();
        int[] titleParams = {};
        Object[] titleKey = new Object[1];
        decodeString("", true, titleParams, titleKey);
        // The decoded key is interned so that the put here and the get in onCreate use equal
        // strings.
        args.putString(((String) titleKey[0]).intern(), chatTitle);
        int[] fileParams = {};
        Object[] fileKey = new Object[1];
        decodeString("", false, fileParams, fileKey);
        args.putString(((String) fileKey[0]).intern(), chatFile.getAbsolutePath());
        videoConferenceChatFragment.setArguments(args);

        // Advances the shared counter pair. Here the new offset is branchTicker + 37 modulo 128.
        int step = branchTicker + 37;
        branchOffset = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return videoConferenceChatFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        int[] titleParams = {};
        Object[] titleKey = new Object[1];
        decodeString("", true, titleParams, titleKey);
        chatTitle = (String) arguments.get(((String) titleKey[0]).intern());
        BaseBundle fileArguments = getArguments();
        int[] fileParams = {};
        Object[] fileKey = new Object[1];
        decodeString("", false, fileParams, fileKey);
        String chatFilePath = (String) fileArguments.get(((String) fileKey[0]).intern());
        chatFile = new File(chatFilePath);
        // The parity of branchOffset + 57 decides the branch. The result is also stored into
        // branchTicker for the next caller.
        int step = branchOffset + 57;
        branchTicker = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardSdkFragmentVideoConferenceChatBinding.inflate(inflater, container);

        binding.tvInterviewerName.setText(getString(R.string.onboard_sdk_chat_with, chatTitle));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.rvChat.setLayoutManager(linearLayoutManager);
        // The adapter receives the activity's message list directly, so messages the activity
        // appends are visible to it once onNewChatMessage is called.
        chatAdapter = new ChatAdapter(((VideoConferenceActivity) getActivity()).getChatMessages(), chatFile);
        binding.rvChat.setAdapter(chatAdapter);

        // Keeps the send button in step with the field. Text that is empty after trimming greys
        // the button, and any other text enables it with the default colour. So "   " counts as
        // empty. On the first edit, beforeTextChanged sets watcherOffset to (1 + 125) % 128 = 126.
        // The empty path then computes 126 + 81 = 207 and stores 207 % 128 = 79 into
        // watcherTicker. Because 207 is odd, that first empty edit disables the button.
        binding.etChat.addTextChangedListener(new TextWatcher() {
            private static int watcherTicker = 1;
            private static int watcherOffset;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcherOffset = (watcherTicker + 125) % 128;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String px = s.toString().trim();
                if (px.length() == 0) {
                    int step = watcherOffset + 81;
                    watcherTicker = step % 128;
                    if (step % 2 == 0) {
                        binding.btnSend.setEnabled(true);
                    } else {
                        binding.btnSend.setEnabled(false);
                    }
                    binding.btnSend.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboard_sdk_TextColorDisabled));
                    // Continuing the first-edit trace, 79 + 101 = 180, so watcherOffset becomes
                    // 52. 180 is even, so the statement inside the if is skipped.
                    int next = watcherTicker + 101;
                    watcherOffset = next % 128;
                    if (next % 2 != 0) {
                        int trap = 15 / 0;
                    }
                } else {
                    binding.btnSend.setEnabled(true);
                    binding.btnSend.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboard_sdk_TextColorDefault));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcherTicker = (watcherOffset + 39) % 128;
            }
        });
        // Routes each tap to onSendClick, which builds and publishes the message.
        binding.btnSend.setOnClickListener(view -> onSendClick(view));

        View root = binding.getRoot();
        // Updates branchTicker from branchOffset before the root view is handed to the framework.
        branchTicker = (branchOffset + 25) % 128;
        return root;
    }

    @Override
    public void onStart() {
        int step = branchTicker + 43;
        branchOffset = step % 128;
        if (step % 2 == 0) {
            super.onStart();
            VideoConferenceActivity videoConferenceActivity = (VideoConferenceActivity) getActivity();
            chatMessages = videoConferenceActivity.getChatMessages();

            subscriptions.add(videoConferenceActivity.getNewChatMessagePublishSubject()
                    .subscribe(this::handleNewMessage)
            );
            int next = branchOffset + 35;
            branchTicker = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        super.onStart();
        VideoConferenceActivity videoConferenceActivity = (VideoConferenceActivity) getActivity();
        chatMessages = videoConferenceActivity.getChatMessages();

        subscriptions.add(videoConferenceActivity.getNewChatMessagePublishSubject()
                .subscribe(this::handleNewMessage)
        );
        throw null;
    }

    @Override
    public void onStop() {
        // The counters are updated around super.onStop and the clear. Clearing stops
        // handleNewMessage from running after the fragment is stopped.
        branchOffset = (branchTicker + 31) % 128;
        super.onStop();
        subscriptions.clear();
        branchTicker = (branchOffset + 93) % 128;
    }

    /**
     * The Boolean payload is not read; every emission is handled the same way. The handler logs a
     * decoded message, tells the adapter that a message arrived, and scrolls. The even branch
     * scrolls to position 0. The odd branch scrolls to the last index, so with 5 messages it
     * scrolls to 4.
     */
    private void handleNewMessage(Boolean newMessage) throws Exception {
        int step = branchOffset + 27;
        branchTicker = step % 128;
        if (step % 2 == 0) {
            int[] params = {};
            Object[] decoded = new Object[1];
            decodeString("", true, params, decoded);
            Timber.d(((String) decoded[0]).intern(), new Object[1]);
            chatAdapter.onNewChatMessage();
            RecyclerView recyclerView = binding.rvChat;
            chatMessages.size();
            recyclerView.scrollToPosition(0);
        } else {
            int[] params = {};
            Object[] decoded = new Object[1];
            decodeString("", false, params, decoded);
            Timber.d(((String) decoded[0]).intern());
            chatAdapter.onNewChatMessage();
            binding.rvChat.scrollToPosition(chatMessages.size() - 1);
        }
    }

    private void onSendClick(View v) {
        // The parity is taken before sendMessage runs, so the message is published whichever way
        // the check below goes.
        int step = branchOffset + 61;
        branchTicker = step % 128;
        int parity = step % 2;
        sendMessage();
        if (parity == 0) {
            throw null;
        }
    }

    /**
     * Publishes the field's text without trimming, stamped with the current epoch milliseconds and
     * the USER author, on the activity's user-chat subject. It does not add the message to
     * chatMessages itself. Clearing the field afterwards fires the text watcher with empty text,
     * which greys the send button again.
     */
    private void sendMessage() {
        VideoConferenceActivity videoConferenceActivity = (VideoConferenceActivity) getActivity();
        videoConferenceActivity.getUserChatPublishSubject()
                .onNext(new VideoConferenceChatMessage(
                        binding.etChat.getText().toString(),
                        new Date().getTime(),
                        VideoConferenceChatMessageAuthor.USER
                ));
        binding.etChat.setText("");
        // Updates branchTicker from branchOffset + 119 after the field has been cleared.
        int step = branchOffset + 119;
        branchTicker = step % 128;
        if (step % 2 == 0) {
            int trap = 12 / 0;
        }
    }

    // Decodes an encoded string from the cipher table; the result is written to out[0].
    private static void decodeString(String mask, boolean reverse, int[] params, Object[] out) {
        try {
            Object maskData = mask;
            if (mask != null) {
                decodeTicker = (decodeOffset + 9) % 128;
                // A null mask leaves maskBytes null, which skips the whole per-character combining
                // stage below.
                maskData = mask.getBytes("");
            }
            byte[] maskBytes = (byte[]) maskData;
            DecodeCursor cursor = new DecodeCursor();
            int start = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = cipherTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    // Each table character is passed as an int to a static method that returns a
                    // Character. The mapped copy replaces the table for this call only, and the
                    // static field is left unchanged.
                    for (int index = 0; index < length; index++) {
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(2145692557);
                            // The method is resolved only on a cache miss and then stored under
                            // the same integer key. Later calls, including calls from other
                            // strings, skip ReflectionCache.resolveClass and getMethod.
                            if (method == null) {
                                int classKey = 2419 - Color.blue(0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 19,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0)));
                                byte first = (byte) (lookupSeed & 6);
                                byte second = (byte) (first - 2);
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) second, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(2145692557, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // The requested slice is copied out of the mapped table. For start 4 and count 3,
                // result holds mapped[4..6].
                char[] result = new char[count];
                System.arraycopy(table, start, result, 0, count);
                if (maskBytes != null) {
                    char[] unmasked = new char[count];
                    cursor.position = 0;
                    char previous = '\0';
                    // Each output character depends on the one before it. previous starts at '\0'
                    // and is refreshed from unmasked after every position. The position advances
                    // only through the reflective call that takes the cursor twice; the loop
                    // itself never increments it.
                    while (true) {
                        int position = cursor.position;
                        if (position >= count) {
                            result = unmasked;
                            break;
                        }
                        // A mask byte of 1 selects the two-int method cached under -1005336607.
                        // Any other byte value selects the one cached under -223392856. Both
                        // methods receive the current character and the previous output.
                        if (maskBytes[position] == 1) {
                            int step = decodeOffset + 41;
                            decodeTicker = step % 128;
                            if (step % 2 == 0) {
                                char current = result[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1005336607);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass(-16774982
                                                - Color.rgb(0, 0, 0), (android.os.Process.myPid() >> 22) + 19,
                                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                        byte first = (byte) (lookupSeed & 7);
                                        byte second = (byte) (first - 3);
                                        Object[] name = new Object[1];
                                        decodeMethodName(first, second, (byte) second, name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = owner.getMethod(methodName, parameterTypes);
                                        cache.put(-1005336607, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                unmasked[position] = charValue;
                                int trap = 95 / 0;
                            } else {
                                char current = result[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1005336607);
                                    if (method == null) {
                                        float pointLength = PointF.length(0.0F, 0.0F);
                                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        Class owner = (Class) ReflectionCache.resolveClass(2234
                                                - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                                19 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                        byte first = (byte) (lookupSeed & 7);
                                        byte second = (byte) (first - 3);
                                        Object[] name = new Object[1];
                                        decodeMethodName(first, second, (byte) second, name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = owner.getMethod(methodName, parameterTypes);
                                        cache.put(-1005336607, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                unmasked[position] = charValue;
                            }
                        } else {
                            char current = result[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-223392856);
                                if (method == null) {
                                    int classKey = 368 - (android.os.Process.myTid() >> 22);
                                    int keyLength = 18 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class owner = (Class) ReflectionCache.resolveClass(classKey, keyLength,
                                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                            - 1));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeMethodName(first, second, (byte) second, name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    cache.put(-223392856, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        }
                        // This is read before the cursor moves, so it is the character just
                        // produced at this position.
                        previous = unmasked[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(2023280996);
                            if (method == null) {
                                int classKey = 142 - ExpandableListView.getPackedPositionGroup(0L);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.resolveClass(classKey,
                                        45 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) Gravity.getAbsoluteGravity(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(2023280996, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                int index;
                // Rotates the block left by rotation. For "abcde" with rotation 2, split is 3.
                // copy[0..2) lands at result[3..5) and copy[2..5) at result[0..3), giving "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[count];
                    index = 0;
                    System.arraycopy(result, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                } else {
                    index = 0;
                }
                // The reverse flag mirrors the block, so "abc" becomes "cba". The cursor is reused
                // here as the loop index, starting from the index set just above.
                if (reverse) {
                    char[] reversed = new char[count];
                    while (true) {
                        cursor.position = index;
                        int position = cursor.position;
                        if (position >= count) {
                            break;
                        }
                        reversed[position] = result[count - position - 1];
                        index = position + 1;
                    }
                    result = reversed;
                }
                // Subtracts params[2], the same value as shift, from every character. With shift
                // 3, 'd' (100) becomes 'a' (97).
                if (shift > 0) {
                    cursor.position = 0;
                    decodeOffset = (decodeTicker + 67) % 128;
                    while (true) {
                        int position = cursor.position;
                        if (position >= count) {
                            break;
                        }
                        result[position] -= params[2];
                        cursor.position = position + 1;
                    }
                }
                out[0] = new String(result);
                return;
            }
            // Reflective invoke wraps a thrown exception. Rethrowing its cause surfaces the
            // underlying exception, and the failure itself is thrown when there is no cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave this method without a throws clause. The throw
            // keyword here satisfies the compiler because rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Builds a reflective method name from the lookup bytes; the result is written to out[0].
    private static void decodeMethodName(short seed, short size, int offset, Object[] out) {
        int index = 3 - offset * 2;
        int value = seed + 107;
        byte[] data = lookupBytes;
        int last = size * 2;
        byte[] bytes = new byte[last + 1];
        int position;
        if (data == null) {
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value = data[index] + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
