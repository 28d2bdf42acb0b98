/*
 * Converts org.json values into plain Java collections and parses status entries into pairs of
 * strings and ResultsStatus values. The JSON field names are not written as literals: each is
 * built at run time by decodeString, which runs packed int data through a 16-round Feistel cipher
 * whose key steps and per-round steps are methods looked up by reflection and cached in
 * ReflectionCache.methodCache. parseStatusMap goes through invokeBuildStatusMap to buildStatusMap,
 * which applies parseStatusEntry's per-entry steps to every array element. The static flow
 * counters are shared by the parsing and conversion methods, and some parity checks on them end a
 * call with a NullPointerException. The static initializer runs initKeys first so that the key
 * fields are set before any decoding.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.guard.cipher.CipherState;
import com.guard.cipher.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JSONUtils {
    /**
     * Byte deltas read by decodeMethodName to step from one output byte to the next.
     */
    private static byte[] decodeKeyBytes = null;
    private static int decodeSeed = 0;
    // Control-flow state used by the obfuscated branches.
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * Key words for decodeString; each one passes through a reflective int-to-int method before it
     * becomes a round key.
     */
    private static int[] decodeKeys;

    static {
        // Runs before the counters and decodeKeys are assigned, so the values set in initKeys are
        // in place before any static method can be called.
        initKeys();
        decodeCounterA = 0;
        decodeCounterB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        decodeKeys = new int[]{};
    }

    /**
     * Reads three decoded fields from one entry and nests them as (key, (value, status)); returns
     * null when the status text matches no ResultsStatus constant.
     */
    public static Pair<String, Pair<String, ResultsStatus>> parseStatusEntry(JSONObject statusEntry) {
        Pair pair;
        try {
            int[] keyData = {-693231308, 1668169098};
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // elapsedRealtimeNanos counts up from boot and is positive on a running device, so the
            // sign term is 1 and the length is 3.
            int keyLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2;
            Object[] decodedKey = new Object[1];
            decodeString(keyData, keyLength, decodedKey);
            // optString yields an empty string for a missing field, so a missing key gives ""
            // rather than an exception.
            String key = statusEntry.optString(((String) decodedKey[0]).intern());
            int[] valueData = {};
            // When the scroll bar size is under 256 the shift gives 0 and the length is 5.
            int valueLength = (ViewConfiguration.getScrollBarSize() >> 8) + 5;
            Object[] decodedValue = new Object[1];
            decodeString(valueData, valueLength, decodedValue);
            String value = statusEntry.optString(((String) decodedValue[0]).intern());
            int[] statusData = {};
            int statusLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6;
            Object[] decodedStatus = new Object[1];
            decodeString(statusData, statusLength, decodedStatus);
            // valueOf throws IllegalArgumentException for any text that names no constant,
            // including the empty string a missing field produces; the catch below turns that into
            // a null result.
            ResultsStatus status = ResultsStatus.valueOf(statusEntry.optString(((String) decodedStatus[0]).intern()));
            Pair inner = new Pair<>(value, status);
            pair = new Pair<>(key, inner);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return null;
        }
        // Runs only on the success path; the early null return leaves the counter unchanged.
        flowCounterB = (flowCounterA + 1) % 128;
        return pair;
    }

    /**
     * Copies a JSONArray into an ArrayList in index order, recursing so nested arrays become lists
     * and nested objects become maps; any other value, JSONObject.NULL included, is stored as it
     * stands.
     */
    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        int i = 0;
        while (i < array.length()) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                int flow = flowCounterB + 121;
                flowCounterA = flow % 128;
                // When the counter sum is odd the nested object is converted and discarded, and
                // the call ends with a NullPointerException from throw null.
                if (flow % 2 != 0) {
                    toMap((JSONObject) value);
                    throw null;
                }
                value = toMap((JSONObject) value);
            }
            list.add(value);
            i++;
            flowCounterB = (flowCounterA + 3) % 128;
        }
        return list;
    }

    // Decodes an encrypted string from its packed int data and stores it in result[0].
    private static void decodeString(int[] input, int outputLength, Object[] result) {
        // Each input int supplies two chars, so the output buffer holds input.length * 2 chars and
        // the result is cut to outputLength; two ints form one 64-bit block.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] output = new char[input.length * 2];
            int[] keys = JSONUtils.decodeKeys;
            Throwable error;
            decode: {
                if (keys != null) {
                    int counter = decodeCounterB = (decodeCounterA + 119) % 128;
                    int keyCount = keys.length;
                    int[] transformedKeys = new int[keyCount];
                    decodeCounterA = (counter + 27) % 128;
                    for (int i = 0; i < keyCount; i++) {
                        int key = keys[i];
                        int transformed;
                        try {
                            Object[] args = {key};
                            // The reflective method is looked up once and cached under a fixed
                            // integer id, so later calls reuse it without resolving the class
                            // again.
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-520390477);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class target = (Class) ReflectionCache.resolveClass((elapsedRealtimeNanos
                                        < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2270,
                                        19 - KeyEvent.getDeadChar(0, 0), (char) View.MeasureSpec.getSize(0));
                                byte offset = (byte) 0;
                                byte seed = (byte) (offset + 2);
                                Object[] methodName = new Object[1];
                                decodeMethodName(offset, seed, (byte) (seed - 2), methodName);
                                method = target.getMethod((String) methodName[0], int.class);
                                methodCache.put(-520390477, method);
                            }
                            transformed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        transformedKeys[i] = transformed;
                    }
                    keys = transformedKeys;
                }
                // Only the length of the first transformed array is used: it sizes roundKeys,
                // which is then filled from a second pass over decodeKeys.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = JSONUtils.decodeKeys;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] transformedKeys = new int[sourceCount];
                    for (int i = 0; i < sourceCount; i++) {
                        int key = sourceKeys[i];
                        int transformed;
                        try {
                            Object[] args = {key};
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-520390477);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class target = (Class) ReflectionCache.resolveClass((complexToFraction > 0.0F
                                        ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2271,
                                        19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) (ViewConfiguration.getTapTimeout() >> 16));
                                byte offset = (byte) 0;
                                byte seed = (byte) (offset + 2);
                                Object[] methodName = new Object[1];
                                decodeMethodName(offset, seed, (byte) (seed - 2), methodName);
                                method = target.getMethod((String) methodName[0], int.class);
                                methodCache.put(-520390477, method);
                            }
                            transformed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        transformedKeys[i] = transformed;
                    }
                    sourceKeys = transformedKeys;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                // state.index is only reset here; no line of this method advances it, so moving to
                // the next block depends on the reflective call made after each block.
                state.index = 0;
                blocks: while (true) {
                    int blockIndex = state.index;
                    if (blockIndex < input.length) {
                        decodeCounterB = (decodeCounterA + 87) % 128;
                        int packed = input[blockIndex];
                        // Builds the halves from two chars per int: each int's top 16 bits become
                        // the high char and its low 16 bits the low char, then each pair is
                        // rejoined into one int.
                        char high = block[0] = (char) (packed >> 16);
                        char low = block[1] = (char) packed;
                        char nextHigh = block[2] = (char) (input[blockIndex + 1] >> 16);
                        char nextLow = block[3] = (char) input[blockIndex + 1];
                        state.left = (high << 16) + low;
                        state.right = (nextHigh << 16) + nextLow;
                        // Changes the round keys before the block's rounds and again after them,
                        // so every block is decoded with a different key state.
                        CipherState.transformKeys(roundKeys);
                        // Each round mixes the left half with its round key, passes the result
                        // through roundFunction and the reflective step, then the halves swap and
                        // the step's result becomes the new right half.
                        for (int round = 0; round < 16; round++) {
                            int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]);
                            int roundResult;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(1371038762);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class target = (Class) ReflectionCache.resolveClass((packedPositionForChild
                                            < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2100,
                                            18 - android.os.Process.getGidForName(""),
                                            (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3383));
                                    byte zero = (byte) 0;
                                    Object[] methodName = new Object[1];
                                    decodeMethodName(zero, (byte) (zero | 0x39), zero, methodName);
                                    method = target.getMethod((String) methodName[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    methodCache.put(1371038762, method);
                                }
                                roundResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = roundResult;
                        }
                        // Reverses the final swap of the last round, then XORs the two halves with
                        // round keys 16 and 17, so roundKeys needs at least 18 entries.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int finalRight = left ^ roundKeys[16];
                        state.right = finalRight;
                        int finalLeft = right ^ roundKeys[17];
                        state.left = finalLeft;
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        CipherState.transformKeys(roundKeys);
                        // A block's four chars land at outIndex * 2 through outIndex * 2 + 3, so
                        // consecutive blocks fill the buffer without gaps when the index moves by
                        // two ints per block.
                        int outIndex = state.index;
                        output[outIndex * 2] = block[0];
                        output[outIndex * 2 + 1] = block[1];
                        output[outIndex * 2 + 2] = block[2];
                        output[outIndex * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-581437594);
                            if (method == null) {
                                int classId = 2117 - (byte) KeyEvent.getModifierMetaStateMask();
                                int classKey = 42 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class target = (Class) ReflectionCache.resolveClass(classId, classKey,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 16437));
                                byte zero = (byte) 0;
                                byte seed = (byte) zero;
                                Object[] methodName = new Object[1];
                                decodeMethodName(zero, seed, (byte) seed, methodName);
                                method = target.getMethod((String) methodName[0], Object.class, Object.class);
                                methodCache.put(-581437594, method);
                            }
                            ((Method) method).invoke(null, args);
                            // After the index step succeeds the loop returns to its bounds check;
                            // a failing call breaks out to the error handling below.
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Reached once state.index is no longer below input.length; only the first
                    // outputLength chars are kept.
                    result[0] = new String(output, 0, outputLength);
                    return;
                }
            }
            // Reflective invoke wraps a failure in InvocationTargetException, so the underlying
            // cause is thrown when present and the wrapper only when it has none.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            // Rethrows any failure unchanged, checked exceptions included, even though this method
            // declares none.
            throw rethrow(t);
        }
    }

    // Builds a reflective method name from the key bytes and stores it in result[0].
    private static void decodeMethodName(byte offset, short seed, short length, Object[] result) {
        // Output bytes form a running sum: the first is seed + 65 and each later one adds the next
        // byte of decodeKeyBytes.
        int current = seed + 65;
        byte[] keyBytes = decodeKeyBytes;
        // Deltas are read from index offset * 4 + 4 onward, so offset 0 starts at index 4.
        int keyIndex = offset * 4 + 4;
        // The name has length * 3 + 1 bytes; for example length 2 gives 7 bytes, with indices 0 to
        // 6.
        int lastIndex = length * 3;
        byte[] output = new byte[lastIndex + 1];
        int outIndex = 0;
        if (keyBytes == null) {
            current += keyIndex++;
        }
        while (true) {
            output[outIndex] = (byte) current;
            if (outIndex == lastIndex) {
                // This String constructor uses each byte as the low 8 bits of a char with a zero
                // high byte, so every byte maps to exactly one char.
                result[0] = new String(output, 0);
                return;
            }
            byte delta = keyBytes[keyIndex];
            outIndex++;
            keyIndex++;
            current += delta;
        }
    }

    /**
     * Copies a JSONObject into a HashMap, recursing so nested arrays become lists and nested
     * objects become maps; key order is not kept.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        flowCounterB = (flowCounterA + 113) % 128;
        while (keys.hasNext()) {
            int flow = flowCounterA + 119;
            flowCounterB = flow % 128;
            // When the counter sum is even the next key is consumed and the call ends with a
            // NullPointerException from throw null.
            if (flow % 2 == 0) {
                boolean isArray = object.get(keys.next()) instanceof JSONArray;
                throw null;
            }
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                int arrayFlow = flowCounterA + 95;
                flowCounterB = arrayFlow % 128;
                if (arrayFlow % 2 == 0) {
                    toList((JSONArray) value);
                    throw null;
                }
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            // Keys from one JSONObject are distinct, so no put here replaces an earlier value.
            map.put(key, value);
        }
        return map;
    }

    /**
     * Builds an ordered map from an array of status entries, using the same three decoded fields
     * as parseStatusEntry for each element.
     */
    private static Object buildStatusMap(Object[] args) {
        JSONArray array = (JSONArray) args[0];
        // LinkedHashMap keeps entries in array order; a repeated key replaces the earlier pair but
        // stays at the position of its first appearance.
        AbstractMap map = new LinkedHashMap<>();
        int i = 0;
        while (i < array.length()) {
            try {
                // getJSONObject throws JSONException when the element is not an object; that entry
                // is logged and skipped.
                JSONObject statusEntry = array.getJSONObject(i);
                int[] keyData = {-693231308, 1668169098};
                // When the scroll bar size is under 256 the shift gives 0 and the length is 3.
                int keyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 3;
                Object[] decodedKey = new Object[1];
                decodeString(keyData, keyLength, decodedKey);
                String key = statusEntry.optString(((String) decodedKey[0]).intern());
                int[] valueData = {};
                int valueLength = TextUtils.indexOf("", "", 0, 0) + 5;
                Object[] decodedValue = new Object[1];
                decodeString(valueData, valueLength, decodedValue);
                String value = statusEntry.optString(((String) decodedValue[0]).intern());
                int[] statusData = {};
                // indexOf finds no '0' in an empty string and returns -1, so the length is 5 -
                // (-1) = 6.
                int statusLength = 5 - TextUtils.indexOf("", '0');
                Object[] decodedStatus = new Object[1];
                decodeString(statusData, statusLength, decodedStatus);
                ResultsStatus status = ResultsStatus.valueOf(statusEntry.optString(((String) decodedStatus[0]).intern()));
                map.put(key, new Pair<>(value, status));
            } catch (IllegalArgumentException e) {
                Timber.e(e);
            } catch (JSONException e) {
                Timber.e(e);
            }
            i++;
            flowCounterA = (flowCounterB + 35) % 128;
        }
        flowCounterB = (flowCounterA + 59) % 128;
        return map;
    }

    /**
     * The three int arguments are ignored; only args[0], the JSONArray, reaches buildStatusMap.
     */
    public static Object invokeBuildStatusMap(Object[] args, int obfKey, int obfValue, int idx) {
        return buildStatusMap(args);
    }

    /**
     * Sets decodeKeyBytes and decodeSeed; decodeMethodName reads decodeKeyBytes, and no shown
     * method reads decodeSeed.
     */
    public static void initKeys() {
        decodeKeyBytes = new byte[]{};
        decodeSeed = 181;
    }

    /**
     * The cast holds because buildStatusMap always returns a LinkedHashMap, so callers get entries
     * in the order of the array.
     */
    public static LinkedHashMap<String, Pair<String, ResultsStatus>> parseStatusMap(JSONArray array) {
        return (LinkedHashMap) invokeBuildStatusMap(new Object[]{array}, 1066614007, -1066614007,
                (int) System.currentTimeMillis());
    }

    /**
     * Like parseStatusEntry but without the key: returns (value, status), or null when the status
     * text names no ResultsStatus constant.
     */
    public static Pair<String, ResultsStatus> parseStatus(JSONObject statusEntry) {
        Pair pair;
        try {
            int[] valueData = {};
            // Color.argb(0, 0, 0, 0) packs four zero components into 0, so the length is 5.
            int valueLength = 5 - Color.argb(0, 0, 0, 0);
            Object[] decodedValue = new Object[1];
            decodeString(valueData, valueLength, decodedValue);
            String value = statusEntry.optString(((String) decodedValue[0]).intern());
            int[] statusData = {};
            // When the double-tap timeout is under 65536 the shift gives 0 and the length is 6.
            int statusLength = 6 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] decodedStatus = new Object[1];
            decodeString(statusData, statusLength, decodedStatus);
            ResultsStatus status = ResultsStatus.valueOf(statusEntry.optString(((String) decodedStatus[0]).intern()));
            pair = new Pair<>(value, status);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return null;
        }
        // Applies only after a successful parse; an odd counter sum ends the call with a
        // NullPointerException from throw null instead of returning the pair.
        int flow = flowCounterB + 123;
        flowCounterA = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return pair;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed, while
        // the unchecked cast lets the original throwable propagate with its own type; the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
