/*
 * Holds one chat message (text, timestamp and author) and converts it to and from a JSON string.
 * fromMessage parses JSON, reads two string fields under key names produced by decodeString,
 * stamps the message with the current time and maps the author string through
 * VideoConferenceChatMessageAuthor.valueOf; toMessage writes text and author back under keys
 * produced the same way. decodeString runs a 16-round block routine whose helper methods are
 * resolved through ReflectionLoader and cached in ReflectionLoader.methodCache by integer id, and
 * decodeName builds those method names from keyBytes. The static initializer fills keyBytes before
 * any of this can run.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.cipher.CipherState;
import com.protection.cipher.reflect.ReflectionLoader;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoConferenceChatMessage {

    /**
     * Table of byte deltas read by decodeName; initKeyBytes replaces it, and the static block
     * calls initKeyBytes before any decoding can happen.
     */
    private static byte[] keyBytes = null;
    private static int keySeed = 0;
    /**
     * Counters kept modulo 128; loops and conversions in this class write them, and checkCounter
     * feeds the values stored in checkResult.
     */
    private static int roundCounter;
    private static int stepCounter;
    private static int checkCounter;
    private static int checkResult;
    /**
     * Both key arrays in decodeString start from this array, each entry passed through a
     * reflective int-to-int method first; after the rounds, indices 16 and 17 of the copied key
     * are read, so it needs at least 18 entries.
     */
    private static int[] cipherKey;

    /**
     * Public and mutable; toMessage serializes only text and author, and fromMessage sets
     * timestamp from the clock rather than from the JSON.
     */
    public String text;
    public long timestamp;
    public VideoConferenceChatMessageAuthor author;

    static {
        // Must run before any decodeName call, because decodeName reads keyBytes without
        // initializing it.
        initKeyBytes();
        roundCounter = 0;
        stepCounter = 1;
        checkCounter = 0;
        checkResult = 1;
        cipherKey = new int[]{};
    }

    /**
     * Stores the arguments as given, with no null checks.
     */
    public VideoConferenceChatMessage(String text, long timestamp, VideoConferenceChatMessageAuthor author) {
        this.text = text;
        this.timestamp = timestamp;
        this.author = author;
    }

    // Decodes an encrypted string; the cipher key and the block steps go through reflectively loaded methods.
    private static void decodeString(int[] encoded, int outputLength, Object[] out) {
        try {
            // Carries the left and right halves and the current int index; the same object is
            // passed to the reflective round and advance methods, which read and update it.
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each encoded int holds two 16-bit chars, so the buffer has room for two chars per
            // int; outputLength later picks how many of them form the result.
            char[] decoded = new char[encoded.length * 2];
            int[] key = VideoConferenceChatMessage.cipherKey;
            Throwable error;
            decode: {
                // Each key entry goes through the static method cached under -520390477; on a
                // cache miss its class is loaded once and the method stored, so later entries and
                // calls skip loading.
                if (key != null) {
                    int keyLength = key.length;
                    int[] mappedKey = new int[keyLength];
                    int index = 0;
                    while (index < keyLength) {
                        int value = key[index];
                        int mapped;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionLoader.methodCache;
                            Object method = cache.get(-520390477);
                            if (method == null) {
                                Class loaded = (Class) ReflectionLoader.loadClass(Gravity.getAbsoluteGravity(0,
                                        0) + 2271, 18 - TextUtils.indexOf("", '0', 0),
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                                // decodeName returns the method name in name[0]; the offset and
                                // counts chosen here select where in keyBytes it starts and how
                                // many bytes it produces.
                                byte offset = (byte) 0;
                                byte count = (byte) (offset + 2);
                                Object[] name = new Object[1];
                                decodeName(offset, count, (byte) (count - 2), name);
                                method = loaded.getMethod((String) name[0], int.class);
                                cache.put(-520390477, method);
                            }
                            // The target is static, so invoke gets null as receiver; the boxed
                            // result is unboxed to int, and any failure is saved in error and
                            // leaves the decode block.
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        mappedKey[index] = mapped;
                        index++;
                        roundCounter = (stepCounter + 79) % 128;
                    }
                    key = mappedKey;
                }
                // keyLength sizes roundKey; since both arrays come from cipherKey, the arraycopy
                // below copies the whole mapped source.
                int keyLength = key.length;
                int[] roundKey = new int[keyLength];
                int[] sourceKey = VideoConferenceChatMessage.cipherKey;
                if (sourceKey != null) {
                    roundCounter = (stepCounter + 105) % 128;
                    int sourceLength = sourceKey.length;
                    int[] mappedSource = new int[sourceLength];
                    int index = 0;
                    while (index < sourceLength) {
                        int value = sourceKey[index];
                        int mapped;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionLoader.methodCache;
                            Object method = cache.get(-520390477);
                            if (method == null) {
                                Class loaded = (Class) ReflectionLoader.loadClass(2271
                                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        19 - ExpandableListView.getPackedPositionGroup(0L),
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                byte offset = (byte) 0;
                                byte count = (byte) (offset + 2);
                                Object[] name = new Object[1];
                                decodeName(offset, count, (byte) (count - 2), name);
                                method = loaded.getMethod((String) name[0], int.class);
                                cache.put(-520390477, method);
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        mappedSource[index] = mapped;
                        index++;
                        stepCounter = (roundCounter + 19) % 128;
                    }
                    sourceKey = mappedSource;
                }
                System.arraycopy(sourceKey, 0, roundKey, 0, keyLength);
                state.index = 0;
                // The loop ends only when state.index reaches encoded.length or a step fails; this
                // method sets state.index nowhere after it is zeroed, so the reflective calls are
                // what move it forward.
                rounds: while (true) {
                    int position = state.index;
                    if (position < encoded.length) {
                        int first = encoded[position];
                        // Splits two ints into four chars and rebuilds the halves; for example
                        // first = 0x00410042 gives c0 = 0x0041 and c1 = 0x0042, and left = (0x0041
                        // << 16) + 0x0042.
                        char c0 = block[0] = (char) (first >> 16);
                        char c1 = block[1] = (char) first;
                        // Reads position + 1, so encoded must have an even length.
                        char c2 = block[2] = (char) (encoded[position + 1] >> 16);
                        char c3 = block[3] = (char) encoded[position + 1];
                        state.left = (c0 << 16) + c1;
                        state.right = (c2 << 16) + c3;
                        // The key is updated before and after each block, so each block sees a key
                        // changed by the blocks before it.
                        CipherState.updateKey(roundKey);
                        // Each round XORs the left half with roundKey[round], mixes it with
                        // roundFunction, lets the reflective method under id 1371038762 combine
                        // that with the state into the new right half, and then moves the old
                        // right half to the left.
                        for (int round = 0; round < 16; round++) {
                            int mixed = CipherState.roundFunction(state.left ^= roundKey[round]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map cache = ReflectionLoader.methodCache;
                                Object method = cache.get(1371038762);
                                if (method == null) {
                                    Class loaded = (Class) ReflectionLoader.loadClass(2099
                                            - View.combineMeasuredStates(0, 0),
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 19,
                                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 3383));
                                    byte offset = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeName(offset, (byte) (offset | 0x39), offset, name);
                                    method = loaded.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    cache.put(1371038762, method);
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break rounds;
                            }
                            state.left = state.right;
                            state.right = next;
                        }
                        // Undoes the swap of the last round, then XORs the two halves with
                        // roundKey[16] and roundKey[17] before splitting them back into chars.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int newRight = left ^ roundKey[16];
                        state.right = newRight;
                        int newLeft = right ^ roundKey[17];
                        state.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        CipherState.updateKey(roundKey);
                        int blockIndex = state.index;
                        // state.index counts ints while decoded counts chars, so the block
                        // starting at int index 2 fills chars 4 to 7.
                        decoded[blockIndex * 2] = block[0];
                        decoded[blockIndex * 2 + 1] = block[1];
                        decoded[blockIndex * 2 + 2] = block[2];
                        decoded[blockIndex * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionLoader.methodCache;
                            // The method under id -581437594 receives the state after each block;
                            // its class arguments are computed from platform calls on the first
                            // miss only.
                            Object method = cache.get(-581437594);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int classId = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                        + 2117;
                                int classSize = 42 - KeyEvent.getDeadChar(0, 0);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class loaded = (Class) ReflectionLoader.loadClass(classId, classSize,
                                        (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)
                                        + 16437));
                                byte offset = (byte) 0;
                                byte count = (byte) offset;
                                Object[] name = new Object[1];
                                decodeName(offset, count, (byte) count, name);
                                method = loaded.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-581437594, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Only the first outputLength chars become the string, so any chars past that
                    // length in the last block are dropped.
                    out[0] = new String(decoded, 0, outputLength);
                    return;
                }
            }
            // Reflective invoke wraps the target's exception in InvocationTargetException, so its
            // cause is thrown when present to surface the real failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    private static void decodeName(short offset, int base, int count, Object[] out) {
        // The first output byte is base + 65; each later byte is the previous one minus the next
        // byte of keyBytes, starting at index offset * 2 + 4.
        int value = base + 65;
        // Produces count * 3 + 1 bytes; with count 0 the single byte base + 65 is the whole name,
        // and with count 1 four bytes are made, e.g. 70 followed by a table byte 3 gives 67.
        int lastIndex = count * 3;
        byte[] data = keyBytes;
        int accumulator = offset * 2 + 4;
        byte[] bytes = new byte[lastIndex + 1];
        decode: {
            int delta;
            int written;
            int index;
            if (data == null) {
                delta = value;
                written = 0;
                index = accumulator;
            } else {
                int cursor = 0;
                bytes[cursor] = (byte) value;
                written = cursor + 1;
                if (cursor == lastIndex) {
                    break decode;
                }
                delta = data[accumulator];
                index = accumulator;
                accumulator = value;
            }
            while (true) {
                index++;
                int cursor = written;
                accumulator += -delta;
                bytes[cursor] = (byte) accumulator;
                written = cursor + 1;
                if (cursor == lastIndex) {
                    break;
                }
                delta = data[index];
            }
        }
        // This String constructor uses each byte as the low 8 bits of a char with high byte 0, so
        // bytes map straight to chars 0 to 255.
        out[0] = new String(bytes, 0);
    }

    /**
     * Returns null when the input is not JSON or a field is missing, since getString and the
     * constructor throw JSONException.
     */
    public static VideoConferenceChatMessage fromMessage(String message) {
        String text;
        String author;
        try {
            JSONObject messageJson = new JSONObject(message);
            int[] textData = {};
            long cpuTime = android.os.Process.getElapsedCpuTime();
            // The sign of elapsed CPU time (-1, 0 or 1) plus 6 gives a key length of 5 to 7 chars.
            int textLength = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 6;
            Object[] textKey = new Object[1];
            decodeString(textData, textLength, textKey);
            // getString throws JSONException when the key is absent, which leads to the null
            // return.
            text = messageJson.getString(((String) textKey[0]).intern());
            int[] authorData = {};
            float complexValue = TypedValue.complexToFloat(0);
            // complexToFloat(0) yields 0.0, so the sign term is 0 and the key length is 6.
            int authorLength = 6 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
            Object[] authorKey = new Object[1];
            decodeString(authorData, authorLength, authorKey);
            author = messageJson.getString(((String) authorKey[0]).intern());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // The timestamp is the current wall-clock time in milliseconds, not one carried in the
        // JSON.
        VideoConferenceChatMessage chatMessage = new VideoConferenceChatMessage(text, new Date().getTime(),
                VideoConferenceChatMessageAuthor.valueOf(author));
        int check = checkCounter + 65;
        checkResult = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return chatMessage;
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keySeed = 105;
    }

    /**
     * Writes only text and author, so a message parsed back by fromMessage gets a new timestamp.
     */
    public String toMessage() {
        JSONObject messageJson = new JSONObject();
        try {
            int[] textData = {};
            // A platform value shifted right by 8 is added to 7 to give the key length passed to
            // decodeString.
            int textLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 7;
            Object[] textKey = new Object[1];
            decodeString(textData, textLength, textKey);
            messageJson.put(((String) textKey[0]).intern(), this.text);
            int[] authorData = {};
            int authorLength = (ViewConfiguration.getEdgeSlop() >> 16) + 6;
            Object[] authorKey = new Object[1];
            decodeString(authorData, authorLength, authorKey);
            messageJson.put(((String) authorKey[0]).intern(), this.author);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = messageJson.toString();
        checkResult = (checkCounter + 9) % 128;
        return json;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int[] textLabelData = {};
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // The sign of elapsed CPU time subtracted from 37 gives a label length of 36 to 38.
        int textLabelLength = 37 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
        Object[] textLabel = new Object[1];
        decodeString(textLabelData, textLabelLength, textLabel);
        // The text is followed by a single quote closing the quoted value opened by the decoded
        // label.
        StringBuilder withText = builder.append(((String) textLabel[0]).intern()).append(text).append('\'');
        int[] timestampLabelData = {};
        int timestampLabelLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12;
        Object[] timestampLabel = new Object[1];
        decodeString(timestampLabelData, timestampLabelLength, timestampLabel);
        StringBuilder withTimestamp = withText.append(((String) timestampLabel[0]).intern()).append(timestamp);
        int[] authorLabelData = {};
        int authorLabelLength = ExpandableListView.getPackedPositionType(0L) + 9;
        Object[] authorLabel = new Object[1];
        decodeString(authorLabelData, authorLabelLength, authorLabel);
        // The author is appended through its own toString, and a closing brace ends the
        // description.
        String result = withTimestamp.append(((String) authorLabel[0]).intern()).append(author).append('}').toString();
        int check = checkCounter + 121;
        checkResult = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is thrown unchanged while the compiler
     * sees no checked exception; the return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
