/*
 * Reads one string field from a JSON HTTP response body and builds an immutable holder for it. The
 * JSON key and the `toString` prefix come from `decryptString` at run time, not from literals.
 * `decryptString` maps the static `keySchedule` through a static method found by reflection, then
 * runs a 16-round Feistel network over pairs of ints. Each round's mixing step and each per-block
 * state update are handed to further methods found by reflection. `decodeName` rebuilds those
 * method names from `decodeKey`, which the static initializer fills through `initDecodeKey` before
 * anything else runs. The static counters are shared by every call and are changed as a side
 * effect of parsing, decrypting and formatting.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protect.strings.FeistelState;
import com.protect.strings.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFinishOnboarding {
    /**
     * Byte table read by `decodeName`, which subtracts successive entries from a running value to
     * produce each next name byte; `initDecodeKey` assigns it.
     */
    private static byte[] decodeKey = null;
    private static int decodeSeed = 0;
    /**
     * These four counters are rewritten as (other counter + constant) % 128, so they stay in
     * 0..127. Their parity picks between branches in the methods below.
     */
    private static int loopCounterA;
    private static int loopCounterB;
    private static int callCounterA;
    private static int callCounterB;
    /**
     * Round-key material for the Feistel network. Indices 16 and 17 are read after the sixteen
     * rounds, so the decoded schedule must hold at least 18 entries.
     */
    private static int[] keySchedule;
    /**
     * Filled from `optString`, which in `org.json` yields an empty string rather than null when
     * the key is absent.
     */
    private String welcomeApi;

    static {
        // Runs first, so `decodeKey` is set before any reflective lookup can call `decodeName`.
        initDecodeKey();
        loopCounterA = 0;
        loopCounterB = 1;
        callCounterA = 0;
        callCounterB = 1;
        keySchedule = new int[]{};
    }

    /**
     * Private, so instances are only built by `fromResponseBody`.
     */
    private ResponseFinishOnboarding(String welcomeApi) {
        this.welcomeApi = welcomeApi;
    }

    // Decrypts an obfuscated string: 16 Feistel rounds per block with round keys decoded through reflection.
    private static void decryptString(int[] data, int outLength, Object[] out) {
        try {
            FeistelState state = new FeistelState();
            char[] block = new char[4];
            // Each int of `data` splits into a high and a low 16-bit char. For example, 0x00410042
            // becomes the chars 0x0041 and 0x0042, hence twice the length.
            char[] output = new char[data.length * 2];
            int[] keys = keySchedule;
            Throwable e;
            decode: {
                if (keys != null) {
                    int flow = loopCounterB + 95;
                    loopCounterA = flow % 128;
                    int[] decodedKeys;
                    int index;
                    int count;
                    // With the initial `loopCounterB` of 1, `flow` is 96. That sets `loopCounterA`
                    // to 96 and takes the even branch, which starts at index 0.
                    if (flow % 2 != 0) {
                        count = keys.length;
                        decodedKeys = new int[count];
                        index = 1;
                    } else {
                        count = keys.length;
                        decodedKeys = new int[count];
                        index = 0;
                    }
                    while (index < count) {
                        // With `loopCounterA` at 96, `step` is 105, which is odd. The loop
                        // therefore runs the second branch, which advances index by one per entry.
                        int step = loopCounterA + 9;
                        loopCounterB = step % 128;
                        if (step % 2 == 0) {
                            int entry = keys[index];
                            int decoded;
                            try {
                                Object[] args = {entry};
                                Map cache = ReflectionCache.methodCache;
                                // The resolved `Method` is cached under a fixed integer key. The
                                // class load and name decoding therefore happen only when that key
                                // is not yet in `methodCache`; later calls reuse the cached entry.
                                Object method = cache.get(-520390477);
                                if (method == null) {
                                    Class targetClass = (Class) ReflectionCache.loadClass(2271
                                            - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            TextUtils.indexOf("", '0', 0) + 20,
                                            (char) (48 - AndroidCharacter.getMirror('0')));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 2);
                                    Object[] nameOut = new Object[1];
                                    decodeName(first, second, (byte) (second - 2), nameOut);
                                    // `getMethod` only finds public methods. The null receiver
                                    // used in `invoke` also requires the method to be static,
                                    // taking an int and returning an `Integer`.
                                    method = targetClass.getMethod((String) nameOut[0], int.class);
                                    cache.put(-520390477, method);
                                }
                                decoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decode;
                            }
                            decodedKeys[index] = decoded;
                            index /= 0;
                        } else {
                            int entry = keys[index];
                            int decoded;
                            try {
                                Object[] args = {entry};
                                Map cache = ReflectionCache.methodCache;
                                // Same int-to-int mapping and cache key as the other branch; only
                                // the platform calls that feed `loadClass` differ.
                                Object method = cache.get(-520390477);
                                if (method == null) {
                                    int classId = ExpandableListView.getPackedPositionType(0L) + 2271;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class targetClass = (Class) ReflectionCache.loadClass(classId,
                                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19,
                                            (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 2);
                                    Object[] nameOut = new Object[1];
                                    decodeName(first, second, (byte) (second - 2), nameOut);
                                    method = targetClass.getMethod((String) nameOut[0], int.class);
                                    cache.put(-520390477, method);
                                }
                                decoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decode;
                            }
                            decodedKeys[index] = decoded;
                            index++;
                        }
                    }
                    // Only the length of this decoded array is used from here on. The values
                    // copied into `roundKeys` come from a second pass over `keySchedule` below.
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] source = keySchedule;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] decodedSource = new int[sourceLength];
                    for (int i = 0; i < sourceLength; i++) {
                        int entry = source[i];
                        int decoded;
                        try {
                            Object[] args = {entry};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-520390477);
                            // Shares cache key -520390477 with the loop above, so after the first
                            // pass the method is normally already cached.
                            if (method == null) {
                                Class targetClass = (Class) ReflectionCache.loadClass(2271
                                        - (ViewConfiguration.getKeyRepeatDelay() >> 16), 19 - Color.argb(0, 0, 0, 0),
                                        (char) KeyEvent.keyCodeFromString(""));
                                byte first = (byte) 0;
                                byte second = (byte) (first + 2);
                                Object[] nameOut = new Object[1];
                                decodeName(first, second, (byte) (second - 2), nameOut);
                                method = targetClass.getMethod((String) nameOut[0], int.class);
                                cache.put(-520390477, method);
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        decodedSource[i] = decoded;
                    }
                    source = decodedSource;
                }
                // Both arrays derive from `keySchedule`, so copying `keyCount` entries matches
                // their lengths.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.index = 0;
                // Loops until `state.index` reaches `data.length`. Only the reflective call at the
                // end of each block moves `state.index`, so termination depends on it.
                blocks: while (true) {
                    int index = state.index;
                    if (index < data.length) {
                        int word = data[index];
                        // Because `char` is unsigned, `(high << 16) + low` rebuilds the original
                        // 32 bits. For example, word 0x00410042 gives `left` 0x00410042 again.
                        char high0 = block[0] = (char) (word >> 16);
                        char low0 = block[1] = (char) word;
                        char high1 = block[2] = (char) (data[index + 1] >> 16);
                        char low1 = block[3] = (char) data[index + 1];
                        state.left = (high0 << 16) + low0;
                        state.right = (high1 << 16) + low1;
                        // `transformKeys` runs on `roundKeys` before and after every block. The
                        // keys used for a block therefore depend on how many blocks came before
                        // it, and blocks must be processed in order.
                        FeistelState.transformKeys(roundKeys);
                        for (int round = 0; round < 16; round++) {
                            // Each round XORs `left` with its round key and feeds the
                            // `roundFunction` result to a reflective combiner. That combiner gets
                            // the state too, and its output becomes the new right half.
                            int mixed = FeistelState.roundFunction(state.left ^= roundKeys[round]);
                            int decoded;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1371038762);
                                if (method == null) {
                                    Class targetClass = (Class) ReflectionCache.loadClass(2099
                                            - KeyEvent.normalizeMetaState(0),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 19,
                                            (char) (3383 - Color.blue(0)));
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeName(zero, (byte) (zero | 0x39), zero, nameOut);
                                    method = targetClass.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    cache.put(1371038762, method);
                                }
                                decoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break blocks;
                            }
                            // The usual Feistel swap: the old right half becomes the left, and the
                            // combiner output becomes the right.
                            state.left = state.right;
                            state.right = decoded;
                        }
                        // After round 16 the last swap is undone. The halves are then XORed with
                        // `roundKeys[16]` and `roundKeys[17]`.
                        int previousLeft = state.left;
                        int newLeft = state.left = state.right;
                        state.right = previousLeft;
                        int right = previousLeft ^ roundKeys[16];
                        state.right = right;
                        int left = newLeft ^ roundKeys[17];
                        state.left = left;
                        // `>>>` is an unsigned shift, so the top char of a negative value is taken
                        // without sign extension.
                        block[0] = (char) (left >>> 16);
                        block[1] = (char) left;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        FeistelState.transformKeys(roundKeys);
                        int blockIndex = state.index;
                        // Data position `i` writes output chars `2i` to `2i+3`. A block that
                        // starts at `data[i]` also consumes `data[i+1]`.
                        output[blockIndex * 2] = block[0];
                        output[blockIndex * 2 + 1] = block[1];
                        output[blockIndex * 2 + 2] = block[2];
                        output[blockIndex * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-581437594);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                float pointLength = PointF.length(0.0F, 0.0F);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class targetClass = (Class) ReflectionCache.loadClass((elapsedCpuTime < 0L
                                        ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2117,
                                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 42,
                                        (char) (16439
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameOut = new Object[1];
                                decodeName(first, second, (byte) second, nameOut);
                                method = targetClass.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-581437594, method);
                            }
                            // updates the cipher state before the next block
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    // Cuts the buffer to `outLength`. For example, 8 ints yield 16 chars, and an
                    // `outLength` of 14 keeps the first 14.
                    out[0] = new String(output, 0, outLength);
                    return;
                }
            }
            // `Method.invoke` wraps failures in an `InvocationTargetException`, so the underlying
            // cause is rethrown when present.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // Rethrows any `Throwable`, checked or not, without declaring it on this method.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a reflective method name from the decode key.
    private static void decodeName(int lengthSeed, short valueSeed, short offsetSeed, Object[] out) {
        // Builds `size = lengthSeed * 3 + 1` bytes. Position is advanced before each key read. For
        // example, lengthSeed 1 and offsetSeed 0 give 4 bytes with `key[4]`, `key[5]` and `key[6]`
        // subtracted in turn.
        byte[] key = decodeKey;
        int size = lengthSeed * 3 + 1;
        int value = valueSeed + 65;
        int position = 3 - offsetSeed * 2;
        byte[] bytes = new byte[size];
        int written;
        // With no key table, the start value becomes `size - position` instead of `valueSeed +
        // 65`.
        if (key == null) {
            value = size + -position;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            int next = written + 1;
            bytes[written] = (byte) value;
            if (next == size) {
                // The deprecated `String(byte[], int)` constructor sets each char's high byte to
                // 0, so every byte maps to one char.
                out[0] = new String(bytes, 0);
                return;
            }
            value += -key[position];
            written = next;
        }
    }

    /**
     * The only way to build an instance. It throws `JSONException` when the body is not a JSON
     * object.
     */
    public static ResponseFinishOnboarding fromResponseBody(ResponseBody responseBody) throws IOException, JSONException {
        // `string()` reads the whole body and closes it. An OkHttp body can be read once, so the
        // caller must not have consumed it already.
        String body = responseBody.string();
        JSONObject root = new JSONObject(body);
        int[] encrypted = {};
        // `getOffsetBefore` returns 0 for offset 0, so the requested key length is 14.
        int keyLength = 14 - TextUtils.getOffsetBefore("", 0);
        Object[] out = new Object[1];
        decryptString(encrypted, keyLength, out);
        // `intern` returns the canonical instance of the decrypted key. A missing key yields an
        // empty `welcomeApi`, not an exception.
        String welcomeApi = root.optString(((String) out[0]).intern());
        ResponseFinishOnboarding onboarding = new ResponseFinishOnboarding(welcomeApi);
        int flow = callCounterB + 63;
        callCounterA = flow % 128;
        if (flow % 2 != 0) {
            int unreachable = 84 / 0;
        }
        return onboarding;
    }

    /**
     * Public and static, so calling it again resets `decodeKey` and `decodeSeed` for every later
     * lookup.
     */
    public static void initDecodeKey() {
        decodeKey = new byte[]{};
        decodeSeed = 73;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int[] encrypted = {};
        // The shift by 16 drops a small duration to 0, leaving a prefix length of 40.
        int prefixLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 40;
        Object[] out = new Object[1];
        decryptString(encrypted, prefixLength, out);
        // Decrypted prefix, then the raw `welcomeApi` value, then a closing brace.
        String text = builder.append(((String) out[0]).intern()).append(welcomeApi).append('}').toString();
        callCounterB = (callCounterA + 119) % 128;
        return text;
    }

    /**
     * `T` is inferred as `RuntimeException` at each call site, so the unchecked cast hides checked
     * exceptions from the compiler. The return type only lets callers write `throw
     * sneakyThrow(...)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
