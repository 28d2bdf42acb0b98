/*
 * Wraps one string taken from a JSON reply body. fromBody reads the body, parses it, gets the
 * field's name from decodeString and keeps the string found under that name; toString gets its
 * prefix from decodeString the same way. decodeString turns each input char into a long through a
 * static method found by reflection, cached in ReflectionCache.methodCache and fed a shared
 * DecoderState, combines that long with the mask, then narrows the longs back to chars. decodeName
 * builds the names of those methods from encodedBytes. The static counters are shared by every
 * call and change modulo 128 as the methods run.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.strings.DecoderState;
import com.guard.strings.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDecryptedData {

    /**
     * The table decodeName reads its name bytes from; initConstants sets it.
     */
    private static byte[] encodedBytes;
    private static int key;
    private static int decodeState;
    private static int decodeStateNext;
    private static int callState;
    private static int callStateNext;
    private static long mask;

    /**
     * The string read from the reply; only fromBody creates instances, since the constructor is
     * private.
     */
    private String value;

    static {
        // Runs before the counters are set, so encodedBytes exists before any decodeName call.
        initConstants();
        decodeState = 0;
        decodeStateNext = 1;
        callState = 0;
        callStateNext = 1;
        mask = 8396211967005841517L;
    }

    private ResponseDecryptedData(String value) {
        this.value = value;
    }

    public static ResponseDecryptedData fromBody(ResponseBody responseBody) throws IOException, JSONException {
        // string() reads the whole body, and an OkHttp body can be read only once, so the caller
        // must not have consumed it already.
        String bodyText = responseBody.string();
        JSONObject object = new JSONObject(bodyText);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts milliseconds since boot, so it is positive, its sign term is 1
        // and the seed is 35407.
        int seed = 35408 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decodeString("", seed, result);
        // getString throws JSONException when the name is missing, so such a reply fails here
        // instead of producing an instance.
        String data = object.getString(((String) result[0]).intern());
        ResponseDecryptedData id = new ResponseDecryptedData(data);
        int state = callState + 11;
        callStateNext = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return id;
    }

    // Decodes an obfuscated string through reflective calls into the decoder runtime;
    // the invoked runtime methods advance state.index.
    private static void decodeString(String encoded, int seed, Object[] result) {
        try {
            // A null input yields a null array, so the length read below throws
            // NullPointerException, which the outer catch passes on.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecoderState state = new DecoderState();
            state.seed = seed;
            int length = chars.length;
            // Holds one long per input char, filled in the first phase and narrowed back to chars
            // in the second.
            long[] values = new long[length];
            state.index = 0;
            decodeState = (decodeStateNext + 69) % 128;
            Throwable error;
            // Each pass handles the char at state.index. The loop leaves through a return once
            // both phases are done, or through break when a reflected call throws.
            while (true) {
                int i = state.index;
                // Every char has its long by now, so the second phase restarts the index at 0 and
                // copies the values out.
                if (i >= chars.length) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= chars.length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        decodeStateNext = (decodeState + 27) % 128;
                        // The cast keeps the low 16 bits of the long; for example 0x10041 becomes
                        // 0x41.
                        decoded[index] = (char) (int) values[index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            // The method is looked up once under this cache key and then reused
                            // for every later char and call.
                            Object method = cache.get(-1961731473);
                            if (method == null) {
                                int classId = TextUtils.indexOf("", "", 0, 0) + 1073;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class target = (Class) ReflectionCache.loadClass(classId,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 33, (char) ExpandableListView.getPackedPositionType(0L));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] name = new Object[1];
                                decodeName(zero, one, (byte) (one - 1), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1961731473, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // Keeps the failure and leaves both loops, so it is rethrown after
                            // them.
                            error = caught;
                            break;
                        }
                    }
                    break;
                }
                int state1 = decodeStateNext + 87;
                decodeState = state1 % 128;
                // The parity of this counter sum decides how each long is combined with the mask:
                // an odd sum multiplies, an even sum XORs.
                if (state1 % 2 != 0) {
                    char ch = chars[i];
                    Map cache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) ch;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-962462024);
                        if (method == null) {
                            // On a cache miss, the class id, name length and char passed to
                            // loadClass come from platform calls on fixed inputs. The method found
                            // is stored, so this lookup runs once.
                            int classId = 937 - ImageFormat.getBitsPerPixel(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class target = (Class) ReflectionCache.loadClass(classId,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 43,
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 54623));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] name = new Object[1];
                            decodeName(zero, same, (byte) same, name);
                            // The method found takes the char as an int plus the state twice, and
                            // returns a boxed long.
                            method = target.getMethod((String) name[0], int.class, Object.class, Object.class);
                            cache.put(-962462024, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    // Long multiplication wraps on overflow, so the stored value keeps only the
                    // low 64 bits of the product.
                    values[i] = longValue * (mask ^ 0x4ecb6a85665d8a6cL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // This uses the same key as the second phase and the other branch, so
                        // whichever path looks the method up first caches it for all three.
                        Object method = cache.get(-1961731473);
                        if (method == null) {
                            int classId = 1073 - TextUtils.getTrimmedLength("");
                            int nameLength = TextUtils.indexOf("", '0', 0) + 35;
                            float length1 = PointF.length(0.0F, 0.0F);
                            Class target = (Class) ReflectionCache.loadClass(classId, nameLength,
                                    (char) (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] name = new Object[1];
                            decodeName(zero, one, (byte) (one - 1), name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Goes back to the loop top for the next index; a failure instead falls
                        // through to the break after the branches.
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                } else {
                    char ch = chars[i];
                    Map cache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) ch;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-962462024);
                        if (method == null) {
                            int classId = 938 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            int nameLength = View.resolveSize(0, 0) + 43;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class target = (Class) ReflectionCache.loadClass(classId, nameLength,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 54621));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] name = new Object[1];
                            decodeName(zero, same, (byte) same, name);
                            method = target.getMethod((String) name[0], int.class, Object.class, Object.class);
                            cache.put(-962462024, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    // XOR with the same mask-derived value; this is the even-parity counterpart of
                    // the multiplication above.
                    values[i] = longValue ^ (mask ^ 0x4ecb6a85665d8a6cL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-1961731473);
                        if (method == null) {
                            int classId = 1073 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            int nameLength = (ViewConfiguration.getEdgeSlop() >> 16) + 34;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class target = (Class) ReflectionCache.loadClass(classId, nameLength,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] name = new Object[1];
                            decodeName(zero, one, (byte) (one - 1), name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the called method in
            // InvocationTargetException, so the cause, when present, is the original error and is
            // rethrown instead.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so its return value is never used; the throw keyword here
            // only ends this path.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a short method name from the encoded byte table.
    private static void decodeName(short offset, short base, byte size, Object[] result) {
        // The table is read from offset * 2 + 4, the running value starts at base * 5 + 111, and
        // the output has 1 - 3 * size bytes. So size must be 0 or negative; for example, size -1
        // gives 4 bytes.
        int index = offset * 2 + 4;
        int last = size * 3;
        byte[] table = encodedBytes;
        int current = base * 5 + 111;
        byte[] out = new byte[1 - last];
        int end = 0 - last;
        int pos = -1;
        if (table == null) {
            current = index + current;
            index++;
        }
        while (true) {
            pos++;
            // Each pass stores the running value, then adds the next table byte to it. The loop
            // ends after writing the byte at index -3 * size.
            out[pos] = (byte) current;
            if (pos == end) {
                // This String constructor sets each char's high byte to 0 and its low byte to the
                // stored byte, so every char lies in 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            current += table[index];
            index++;
        }
    }

    /**
     * It is public, so a call after class loading resets the table and key to these values.
     */
    public static void initConstants() {
        encodedBytes = new byte[]{};
        key = 155;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The prefix comes from decodeString, like the field name in fromBody, but with its own
        // seed.
        int seed = TextUtils.lastIndexOf("", '0', 0, 0) + 12344;
        Object[] result = new Object[1];
        decodeString("",
                seed, result);
        // The output is the decoded prefix, the value, a quote and a closing brace; a null value
        // appears as null.
        String s = builder.append(((String) result[0]).intern()).append(value).append('\'').append('}')
                .toString();
        callState = (callStateNext + 123) % 128;
        return s;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
