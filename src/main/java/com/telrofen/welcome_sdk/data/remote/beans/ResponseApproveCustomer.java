/*
 * Parses an HTTP response body as JSON into an object that holds an approval flag, a status, a
 * reference, a token and a uuid, which callers then read through getters. The JSON keys for the
 * first three fields, and the labels that toString prints, are built at run time by decodeString.
 * decodeString runs a 16-round block routine over pairs of int words, using round keys taken from
 * subkeys, and calls helper methods that it finds by reflection and keeps in
 * ReflectionCache.methodCache. decodeName builds the names of those helper methods from
 * decodeTable. All of this shares static counters: decodeCounter and decodeStep inside
 * decodeString, and flowCounter and flowStep in fromResponse, the getters and toString. Each call
 * advances them modulo 128, and their parity picks which branch runs.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protection.cipher.CipherState;
import com.protection.cipher.reflection.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseApproveCustomer {
    /**
     * Byte table that decodeName reads as a sequence of deltas, starting at a computed position;
     * only initDecodeTable assigns it.
     */
    private static byte[] decodeTable;
    private static int decodeBase;
    /**
     * decodeCounter and decodeStep are shared by every decodeString call and advanced modulo 128;
     * the parity of the sums taken from them selects branches in the key loop and in each round.
     */
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * flowCounter and flowStep are advanced modulo 128 by fromResponse, the getters and toString,
     * so each call changes the state that later calls read.
     */
    private static int flowCounter;
    private static int flowStep;
    /**
     * Source key words; decodeString passes each one through a reflectively found int-to-int
     * method before copying the results into the round keys.
     */
    private static int[] subkeys;

    private boolean approved;
    private String status;
    private String reference;
    private String token;
    private String uuid;

    static {
        // Must run before any decodeName call, because decodeName reads decodeTable.
        initDecodeTable();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowStep = 1;
        subkeys = new int[]{};
    }

    /**
     * Private, so fromResponse is the only way to build an instance from outside the class.
     */
    private ResponseApproveCustomer(boolean approved, String status, String reference, String token, String uuid) {
        this.approved = approved;
        this.status = status;
        this.reference = reference;
        this.token = token;
        this.uuid = uuid;
    }

    public static ResponseApproveCustomer fromResponse(ResponseBody responseBody)
            throws IOException, JSONException {
        // ResponseBody.string() reads and consumes the whole body, so the same body cannot be
        // parsed twice; malformed JSON raises JSONException here.
        JSONObject jsonObject = new JSONObject(responseBody.string());
        int[] approvedData = {};
        // View.getDefaultSize(0, 0) returns its size argument, 0, because a spec of 0 is
        // UNSPECIFIED, so the length is 7.
        int approvedLength = 7 - View.getDefaultSize(0, 0);
        Object[] approvedKey = new Object[1];
        decodeString(approvedData, approvedLength, approvedKey);
        // getBoolean throws JSONException when the key is missing or the value cannot be read as a
        // boolean, so a response without this field fails the whole parse.
        boolean approved = jsonObject.getBoolean(((String) approvedKey[0]).intern());
        int[] statusData = {1380627772, -1124029557};
        // The length is 3 minus the low byte of the platform modifier meta-state mask, taken
        // through the byte cast.
        int statusLength = 3 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] statusKey = new Object[1];
        decodeString(statusData, statusLength, statusKey);
        // optString yields an empty string rather than null when the key is absent, so status is
        // never null; the same holds for reference, token and uuid.
        String status = jsonObject.optString(((String) statusKey[0]).intern());
        int[] referenceData = {};
        // TextUtils.indexOf finds the empty needle at 0, so the length is 5.
        int referenceLength = 5 - TextUtils.indexOf("", "");
        Object[] referenceKey = new Object[1];
        decodeString(referenceData, referenceLength, referenceKey);
        String reference = jsonObject.optString(((String) referenceKey[0]).intern());
        // The approved customer's session, under the names of the fields that keep it.
        ResponseApproveCustomer customer = new ResponseApproveCustomer(approved, status, reference,
                jsonObject.optString("token"), jsonObject.optString("uuid"));
        flowCounter = (flowStep + 45) % 128;
        return customer;
    }

    /**
     * Decrypts the given words into a string of the given length and stores it in out[0].
     */
    private static void decodeString(int[] data, int length, Object[] out) {
        // Each pair of int words in data becomes four chars; the result is then cut to length
        // chars and placed in out[0]. Any failure is unwrapped and rethrown unchecked.
        try {
            // Holds the two 32-bit halves being mixed and the current word index, and is passed to
            // the reflective helpers.
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Two 16-bit chars per int word; for example, a two-word array gives room for four
            // chars.
            char[] chars = new char[data.length * 2];
            int[] keys = ResponseApproveCustomer.subkeys;
            Throwable error;
            decode: {
                // When the key parity is odd the loop starts at 1, so transformed[0] keeps its
                // default of 0.
                if (keys != null) {
                    int counter = decodeStep + 37;
                    decodeCounter = counter % 128;
                    int keyCount;
                    int[] transformed;
                    int start;
                    if (counter % 2 != 0) {
                        keyCount = keys.length;
                        transformed = new int[keyCount];
                        start = 1;
                    } else {
                        keyCount = keys.length;
                        transformed = new int[keyCount];
                        start = 0;
                    }
                    for (; start < keyCount; start++) {
                        int key = keys[start];
                        int value;
                        try {
                            Object[] args = {key};
                            Map cache = ReflectionCache.methodCache;
                            // The method is looked up under a fixed int key; on a miss its class
                            // is loaded and the method resolved by a name from decodeName, then
                            // cached, so later calls skip the lookup. The second key loop shares
                            // this cache entry.
                            Object method = cache.get(-520390477);
                            if (method == null) {
                                // KeyEvent.keyCodeFromString("") returns 0, so the first argument
                                // is 2271.
                                Class type = (Class) ReflectionCache.loadClass(2271
                                        - KeyEvent.keyCodeFromString(""),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19,
                                        (char) (KeyEvent.getMaxKeyCode() >> 16));
                                byte zero = (byte) 0;
                                byte two = (byte) (zero + 2);
                                Object[] name = new Object[1];
                                decodeName(zero, two, (byte) (two - 2), name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(-520390477, method);
                            }
                            // Static invocation with a null receiver; the boxed int result is
                            // unboxed into value.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Leaving the labelled block skips straight to the cause unwrapping at
                            // the end of the method.
                            error = thrown;
                            break decode;
                        }
                        transformed[start] = value;
                    }
                    decodeCounter = (decodeStep + 93) % 128;
                    keys = transformed;
                }
                // Both key arrays come from the same subkeys, so the copy below moves matching
                // lengths.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = ResponseApproveCustomer.subkeys;
                if (sourceKeys != null) {
                    int step = decodeStep;
                    int counter = step + 15;
                    decodeCounter = counter % 128;
                    int[] converted;
                    int sourceCount;
                    if (counter % 2 != 0) {
                        sourceCount = sourceKeys.length;
                        converted = new int[sourceCount];
                    } else {
                        sourceCount = sourceKeys.length;
                        converted = new int[sourceCount];
                    }
                    step += 115;
                    decodeCounter = step % 128;
                    for (int index = 0; index < sourceCount; index++) {
                        int key = sourceKeys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-520390477);
                            if (method == null) {
                                int classIndex = 2271 - (ViewConfiguration.getTouchSlop() >> 8);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class type = (Class) ReflectionCache.loadClass(classIndex,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18,
                                        (char) TextUtils.indexOf("", "", 0, 0));
                                byte zero = (byte) 0;
                                byte two = (byte) (zero + 2);
                                Object[] name = new Object[1];
                                decodeName(zero, two, (byte) (two - 2), name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(-520390477, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        converted[index] = value;
                    }
                    sourceKeys = converted;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                state.index = 0;
                // Each block reads data[index] and data[index + 1], so data needs an even number
                // of words; an odd count throws when the last word is read.
                blocks: while (true) {
                    int index = state.index;
                    if (index < data.length) {
                        int word = data[index];
                        char leftHigh = block[0] = (char) (word >> 16);
                        char leftLow = block[1] = (char) word;
                        char rightHigh = block[2] = (char) (data[index + 1] >> 16);
                        char rightLow = block[3] = (char) data[index + 1];
                        // Because char is unsigned, the high and low halves rebuild the word
                        // exactly; for example, 0x00010002 splits into 0x0001 and 0x0002 and joins
                        // back to 0x00010002.
                        state.left = (leftHigh << 16) + leftLow;
                        state.right = (rightHigh << 16) + rightLow;
                        // reverseKeys is applied to roundKeys here and again after the block is
                        // written out.
                        CipherState.reverseKeys(roundKeys);
                        int round = 0;
                        while (round < 16) {
                            // Each round advances decodeStep from decodeCounter, and the parity of
                            // the sum picks the branch.
                            int counter = decodeCounter + 21;
                            decodeStep = counter % 128;
                            if (counter % 2 == 0) {
                                int mixed = CipherState.roundFunction(state.left |= roundKeys[round]);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(1371038762);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(2098
                                                - TextUtils.indexOf("", '0', 0),
                                                19 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 3383));
                                        byte zero = (byte) 0;
                                        Object[] name = new Object[1];
                                        decodeName(zero, (byte) (zero | 0x39), zero, name);
                                        method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                                                Object.class);
                                        cache.put(1371038762, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = value;
                                round += 46;
                                continue;
                            }
                            // The left half is XORed with this round's key and passed through
                            // roundFunction; the reflective helper then combines the result with
                            // the state, and the halves rotate so that the new right half is the
                            // helper's value.
                            int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1371038762);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(-16775117
                                            - Color.rgb(0, 0, 0), 18 - TextUtils.indexOf("", '0', 0, 0),
                                            (char) (3383 - (ViewConfiguration.getScrollBarSize() >> 8)));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeName(zero, (byte) (zero | 0x39), zero, name);
                                    method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    cache.put(1371038762, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = value;
                            round++;
                        }
                        // This undoes the final rotation of the round loop, then whitens the
                        // halves with keys 16 and 17, so roundKeys needs at least 18 entries.
                        int oldLeft = state.left;
                        int newLeft = state.left = state.right;
                        state.right = oldLeft;
                        int finalRight = oldLeft ^ roundKeys[16];
                        state.right = finalRight;
                        int finalLeft = newLeft ^ roundKeys[17];
                        state.left = finalLeft;
                        // The unsigned shifts split each half back into two chars in the same
                        // high-then-low order used on input.
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        CipherState.reverseKeys(roundKeys);
                        int position = state.index;
                        // The four chars go to position * 2 through position * 2 + 3, which for a
                        // word pair starting at index i are the chars of words i and i + 1.
                        chars[position * 2] = block[0];
                        chars[position * 2 + 1] = block[1];
                        chars[position * 2 + 2] = block[2];
                        chars[position * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-581437594);
                            if (method == null) {
                                // The loadClass arguments here are computed from platform calls,
                                // as in the other lookups.
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int classIndex = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2117;
                                int classLength = 42 - TextUtils.getCapsMode("", 0, 0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class type = (Class) ReflectionCache.loadClass(classIndex, classLength,
                                        (char) (16439
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, same, (byte) same, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-581437594, method);
                            }
                            ((Method) method).invoke(null, args);
                            // The loop ends only once state.index reaches data.length, and only
                            // this reflective call on the state can change that index.
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // length must not exceed data.length * 2; for example, two words allow at most
                    // four chars, and a larger length makes the String constructor throw.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Method.invoke wraps anything the helper throws in InvocationTargetException, so the
            // cause is rethrown to surface the original exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Goes through rethrow so that checked throwables leave without being declared or
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a reflective method name from the decode table and stores it in out[0].
     */
    private static void decodeName(short count, int value, short offset, Object[] out) {
        // The name length is 1 - 2 * count and the first byte is value + 65; each further byte
        // subtracts the next table entry. With count 0, as at every call site, the name is one
        // byte long and the table is never read.
        int length = 1 - count * 2;
        int current = value + 65;
        // The table read position is 4 - 3 * offset; for offset 0 it starts at 4.
        int position = 4 - offset * 3;
        byte[] table = decodeTable;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            int next = position;
            next++;
            current = length + -position;
            position = next;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            bytes[written] = (byte) current;
            if (next == length) {
                // The String(byte[], int) constructor builds each char from the high byte 0 and
                // the unsigned byte value, so each char falls in 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            current += -delta;
            written = next;
        }
    }

    public static void initDecodeTable() {
        // Calling this again replaces the table that decodeName reads; it also resets decodeBase
        // to 100.
        decodeTable = new byte[]{};
        decodeBase = 100;
    }

    /**
     * Returns an empty string when the response had no token key.
     */
    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Advances flowCounter from flowStep before returning the parsed reference.
     */
    public final String getReference() {
        int counter = flowStep + 15;
        flowCounter = counter % 128;
        String result;
        if (counter % 2 != 0) {
            result = reference;
            int unused = 1 / 0;
        } else {
            result = reference;
        }
        return result;
    }

    /**
     * Advances flowStep twice from flowCounter and returns the parsed status.
     */
    public final String getStatus() {
        int counter = ResponseApproveCustomer.flowCounter;
        int next = counter + 81;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String result = status;
        counter += 101;
        flowStep = counter % 128;
        return result;
    }

    /**
     * Advances flowStep from flowCounter and returns the parsed approval flag.
     */
    public final boolean isApproved() {
        int counter = ResponseApproveCustomer.flowCounter;
        int next = counter + 117;
        flowStep = next % 128;
        boolean result;
        if (next % 2 == 0) {
            result = this.approved;
            int unused = 11 / 0;
        } else {
            result = this.approved;
        }
        counter += 99;
        flowStep = counter % 128;
        return result;
    }

    @Override
    public String toString() {
        // The three labels are decrypted again on every call and interned; each label is followed
        // by its field, and the text ends with a closing brace.
        StringBuilder builder = new StringBuilder();
        int[] approvedData = {};
        // TextUtils.indexOf("", "", 0, 0) returns 0, so this label is 32 chars long.
        int approvedLength = 32 - TextUtils.indexOf("", "", 0, 0);
        Object[] approvedLabel = new Object[1];
        decodeString(approvedData, approvedLength, approvedLabel);
        StringBuilder withApproved = builder.append(((String) approvedLabel[0]).intern()).append(approved);
        int[] statusData = {};
        // makeMeasureSpec(0, 0) returns 0, so this label is 5 chars long.
        int statusLength = 5 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] statusLabel = new Object[1];
        decodeString(statusData, statusLength, statusLabel);
        StringBuilder withStatus = withApproved.append(((String) statusLabel[0]).intern()).append(status);
        int[] referenceData = {};
        // lastIndexOf finds no '0' in an empty string and returns -1, so this label is 6 chars
        // long.
        int referenceLength = TextUtils.lastIndexOf("", '0') + 7;
        Object[] referenceLabel = new Object[1];
        decodeString(referenceData, referenceLength, referenceLabel);
        String result = withStatus.append(((String) referenceLabel[0]).intern()).append(reference).append('}').toString();
        flowCounter = (flowStep + 101) % 128;
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
