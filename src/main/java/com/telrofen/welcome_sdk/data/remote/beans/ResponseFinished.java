/*
 * Reads one boolean from a JSON HTTP response body and holds it for `getResult`. The JSON key
 * comes at run time from `decryptString`. It maps each char of the static `cipherChars` through a
 * method found by reflection, then copies a slice. When a mask is given, it unmasks each char
 * against the previous result. It then rotates, optionally reverses, and subtracts a shift.
 * `decodeName` rebuilds the reflective method names from `decodeKey`, and the resolved methods are
 * cached in `ReflectionCache.methodCache`. The static counters are updated as side effects of
 * parsing and of `getResult`.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protect.strings.CharCursor;
import com.protect.strings.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFinished {
    private static byte[] decodeKey = null;
    private static int decodeSeed = 0;
    private static int loopCounterA;
    private static int loopCounterB;
    private static int callCounterA;
    private static int callCounterB;
    /**
     * Char pool from which `decryptString` copies `params[1]` chars starting at `params[0]`, after
     * mapping every char.
     */
    private static char[] cipherChars;
    /**
     * Set from `optBoolean`, which yields false when the key is absent.
     */
    private boolean result;

    static {
        initDecodeKey();
        loopCounterA = 0;
        loopCounterB = 1;
        callCounterA = 0;
        callCounterB = 1;
        cipherChars = new char[]{};
    }

    private ResponseFinished(boolean result) {
        this.result = result;
    }

    /**
     * Reads and closes the whole body through OkHttp's `string()`. It throws `JSONException` when
     * the body is not a JSON object.
     */
    public static ResponseFinished fromResponseBody(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        JSONObject root = new JSONObject(body);
        int[] params = {};
        Object[] out = new Object[1];
        decryptString("", true, params, out);
        // `intern` gives the canonical key string. A missing field leaves `result` false rather
        // than failing.
        boolean result = root.optBoolean(((String) out[0]).intern());
        ResponseFinished finished = new ResponseFinished(result);
        callCounterA = (callCounterB + 107) % 128;
        return finished;
    }

    // Decrypts an obfuscated string: decodes the cipher chars, unmasks, rotates, reverses and shifts them.
    private static void decryptString(String mask, boolean reverse, int[] params, Object[] out) {
        try {
            loopCounterB = (loopCounterA + 63) % 128;
            // ISO-8859-1 encodes each char as exactly one byte, so mask byte `i` lines up with
            // text char `i`.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
            CharCursor cursor = new CharCursor();
            int offset = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = cipherChars;
            Throwable e;
            decode: {
                if (chars != null) {
                    int length = chars.length;
                    char[] decodedChars = new char[length];
                    // Every char of the whole pool is mapped before slicing, not just the `count`
                    // chars that are kept.
                    for (int i = 0; i < length; i++) {
                        char c = chars[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(2145692557);
                            if (method == null) {
                                int classId = 2419 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int nameLength = 19 - android.os.Process.getGidForName("");
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class targetClass = (Class) ReflectionCache.loadClass(classId, nameLength,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                                byte first = (byte) -1;
                                byte second = (byte) (first + 1);
                                Object[] nameOut = new Object[1];
                                decodeName(first, second, (byte) (second + 2), nameOut);
                                method = targetClass.getMethod((String) nameOut[0], int.class);
                                cache.put(2145692557, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        decodedChars[i] = charValue;
                    }
                    chars = decodedChars;
                }
                char[] text = new char[count];
                // Throws `IndexOutOfBoundsException` when `offset + count` exceeds the pool
                // length.
                System.arraycopy(chars, offset, text, 0, count);
                if (maskBytes != null) {
                    char[] unmasked = new char[count];
                    cursor.position = 0;
                    // Unmasking is chained: each char is combined with the previous unmasked char,
                    // starting from `'\0'`. It must therefore run strictly left to right.
                    char previous = '\0';
                    while (true) {
                        int position = cursor.position;
                        if (position >= count) {
                            text = unmasked;
                            break;
                        }
                        loopCounterA = (loopCounterB + 11) % 128;
                        // A mask byte of 1 selects one unmasking method; any other value selects
                        // the second.
                        if (maskBytes[position] == 1) {
                            char current = text[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1005336607);
                                if (method == null) {
                                    Class targetClass = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0,
                                            0) + 2234, TextUtils.indexOf("", '0') + 20,
                                            (char) (ViewConfiguration.getScrollBarSize() >> 8));
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] nameOut = new Object[1];
                                    decodeName(first, second, (byte) (second + 3), nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = targetClass.getMethod(methodName, parameterTypes);
                                    cache.put(-1005336607, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        } else {
                            char current = text[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-223392856);
                                if (method == null) {
                                    Class targetClass = (Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0)
                                            + 368, AndroidCharacter.getMirror('0') - 30,
                                            (char) (MotionEvent.axisFromString("") + 1));
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] nameOut = new Object[1];
                                    decodeName(first, second, (byte) second, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = targetClass.getMethod(methodName, parameterTypes);
                                    cache.put(-223392856, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        }
                        // Reads the char just written, so the next position is combined with this
                        // result.
                        previous = unmasked[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(2023280996);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(141
                                        - TextUtils.lastIndexOf("", '0', 0), 44 - Color.red(0),
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(2023280996, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                    }
                }
                int start;
                // Left rotation by `rotation`, which must not exceed `count`. For example, "abcde"
                // with rotation 2 puts "ab" at index 3 and "cde" at index 0, giving "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[count];
                    start = 0;
                    System.arraycopy(text, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, text, split, rotation);
                    System.arraycopy(copy, rotation, text, 0, split);
                } else {
                    start = 0;
                }
                // Writes `text` into a new array back to front. For example, "cdeab" becomes
                // "baedc".
                if (reverse) {
                    char[] reversed = new char[count];
                    while (true) {
                        cursor.position = start;
                        int position = cursor.position;
                        if (position >= count) {
                            break;
                        }
                        reversed[position] = text[count - position - 1];
                        start = position + 1;
                    }
                    text = reversed;
                }
                // Subtracts `params[2]` from each char, with wraparound at 16 bits. For example,
                // 'd' (100) with shift 3 becomes 'a' (97).
                if (shift > 0) {
                    int next = 0;
                    while (true) {
                        cursor.position = next;
                        int position = cursor.position;
                        if (position >= count) {
                            break;
                        }
                        loopCounterB = (loopCounterA + 45) % 128;
                        text[position] -= params[2];
                        next = position + 1;
                    }
                }
                out[0] = new String(text);
                return;
            }
            // `Method.invoke` wraps failures in an `InvocationTargetException`, so its cause is
            // rethrown when present.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a reflective method name from the decode key.
    private static void decodeName(int offsetSeed, byte lengthSeed, byte valueSeed, Object[] out) {
        // Parameter order differs from the other `decodeName`. The start value is `valueSeed +
        // 107` and size is `lengthSeed * 3 + 1`. Position is advanced before each key read, so
        // lengthSeed 1 and offsetSeed -1 subtract `key[4]`, `key[5]` and `key[6]`.
        int value = valueSeed + 107;
        int position = offsetSeed + 4;
        byte[] key = decodeKey;
        int size = lengthSeed * 3 + 1;
        byte[] bytes = new byte[size];
        int written;
        // With no key table, the start value is lowered by `size`.
        if (key == null) {
            written = 0;
            value += -size;
        } else {
            written = 0;
        }
        while (true) {
            bytes[written] = (byte) value;
            if (++written == size) {
                // Each byte becomes one char with high byte 0, via the deprecated `String(byte[],
                // int)` constructor.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += -key[position];
        }
    }

    /**
     * Also invoked from the static initializer, so `decodeKey` is assigned before any name is
     * decoded.
     */
    public static void initDecodeKey() {
        decodeKey = new byte[]{};
        decodeSeed = 198;
    }

    /**
     * Yields the boolean read in `fromResponseBody` and updates `callCounterB` from `callCounterA`
     * on each call.
     */
    public final boolean getResult() {
        int flow = callCounterA + 63;
        callCounterB = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * `T` is inferred as `RuntimeException` at each call site, letting checked throwables pass
     * through undeclared; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
