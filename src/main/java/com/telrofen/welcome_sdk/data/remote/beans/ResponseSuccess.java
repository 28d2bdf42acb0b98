/*
 * Holds one boolean read from a JSON response body and exposes it through a getter, a setter and
 * toString. parse consumes the body, builds a JSONObject, gets the field key from decryptString
 * and wraps the boolean stored under that key in a new instance. decryptString turns each input
 * char into a long through a static method found by reflection and cached in
 * ReflectionCache.methodCache, and buildString supplies that method's name. The static counters
 * are shared by all instances and are rewritten by parse, the accessors, toString and
 * decryptString.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;

import com.stringdecoder.runtime.ResponseDecryptedData;
import com.stringdecoder.runtime.reflection.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ResponseSuccess {

    private static byte[] encodedBytes;

    private static int keySeed;

    // Counters that drive the opaque branches below.
    private static int cursor;
    private static int cursorStep;
    private static int position;
    private static int position0;

    /**
     * Each value decryptString produces is XORed with this seed after the seed is XORed with a
     * fixed 64-bit constant, so changing it changes every key.
     */
    private static long seed0;

    private boolean success;

    static {
        // initStatics is public and can run again later, but it reassigns only encodedBytes and
        // keySeed, never the counters set below.
        initStatics();
        cursor = 0;
        cursorStep = 1;
        position = 0;
        // position0 is never reassigned in this class, so it stays 1. parse therefore computes
        // step 30, isSuccess 42, setSuccess 32 and toString 112; all are even, so none of their
        // odd-step branches run.
        position0 = 1;
        seed0 = -1868372561521505544L;
    }

    public ResponseSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Decodes an obfuscated string; the decoding steps are resolved by reflection.
     */
    private static void decryptString(String text, final int moves, Object[] result) {
        // Any Throwable from the body leaves through rethrow unchanged, including the unwrapped
        // cause of a failed reflective call, so checked exceptions escape without a throws clause.
        try {
            char[] chars;
            if (text != null) {
                // cursor is written here and below but is never read in this class; while
                // cursorStep stays 1 this stores 94.
                cursor = (cursorStep + 93) % 128;
                chars = text.toCharArray();
            } else {
                chars = null;
            }

            ResponseDecryptedData decodeRefactored = new ResponseDecryptedData();

            // moves reaches the per-character method only as this object's key field, and the
            // object is passed as two of that method's three arguments.
            decodeRefactored.key = moves;

            int length = chars.length;

            long[] array = new long[length];
            decodeRefactored.index = 0;
            // The loop body never increments index itself. Each pass relies on the method cached
            // under -1961731473 to advance decodeRefactored.index until it reaches chars.length,
            // and the second loop works the same way.
            while (decodeRefactored.index < chars.length) {
                int index = decodeRefactored.index;
                char c = chars[index];
                Map map;
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = decodeRefactored;
                    args[1] = decodeRefactored;
                    args[0] = (int) c;
                    map = ReflectionCache.methodCache;
                    Object method = map.get(-962462024);
                    // On the first miss, the class is loaded through ReflectionCache.loadClass,
                    // the method name comes from buildString, and the Method is stored under the
                    // same key, so later characters and later calls skip the lookup.
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                                >> 16) + 938, 43 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (char) (54622 - View.resolveSizeAndState(0, 0, 0)));
                        byte b = (byte) 1;
                        byte b0 = (byte) (b - 1);
                        Object[] name = new Object[1];
                        buildString(b, b0, (byte) b0, name);
                        method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
                        map.put(-962462024, method);
                    }
                    // The null receiver means the cached method must be static. Its boxed Long
                    // result is unboxed as this char's intermediate value.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw causeOf(e);
                }
                array[index] = value ^ (seed0 ^ 0x4ecb6a85665d8a6cL);
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeRefactored;
                    args[0] = decodeRefactored;
                    Object method = map.get(-1961731473);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0')
                                + 1074, TextUtils.lastIndexOf("", '0', 0) + 35, (char) Color.red(0));
                        byte b = (byte) 0;
                        byte b0 = (byte) b;
                        Object[] name = new Object[1];
                        buildString(b, b0, (byte) b0, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        map.put(-1961731473, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw causeOf(e);
                }
            }

            char[] decoded = new char[length];
            decodeRefactored.index = 0;
            cursor = (cursorStep + 41) % 128;

            while (decodeRefactored.index < chars.length) {
                int index = decodeRefactored.index;
                cursor = (cursorStep + 105) % 128;
                // The cast to char keeps only the low 16 bits of each long.
                decoded[index] = (char) (int) array[index];
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeRefactored;
                    args[0] = decodeRefactored;
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1961731473);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                '0') + 1074, 34 - (android.os.Process.myTid() >> 22),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        byte b = (byte) 0;
                        byte b0 = (byte) b;
                        Object[] name = new Object[1];
                        buildString(b, b0, (byte) b0, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        map.put(-1961731473, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw causeOf(e);
                }
            }
            result[0] = new String(decoded);

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Builds a String from end + 1 bytes: the first byte is 116 - b * 5, and each later byte
     * subtracts the next encodedBytes entry from the running value. The String(byte[], int)
     * constructor with high byte 0 maps each byte to one char. Every shown call passes n = 0, so
     * the array holds one byte and the loop returns after writing it, which means encodedBytes is
     * never read. With b = 1 the byte is 111, and with b = 0 it is 116.
     */
    private static void buildString(int b, byte b0, short n, Object[] result) {
        int index = 3 - b0 * 2;
        byte[] source = encodedBytes;
        int b0Step = n * 4;
        int value = 116 - b * 5;
        byte[] array = new byte[1 - b0Step];
        int end = 0 - b0Step;
        int jStep;
        if (source == null) {
            jStep = 0;
            value += -end;
        } else {
            jStep = 0;
        }
        while (true) {
            array[jStep] = (byte) value;
            if (jStep == end) {
                result[0] = new String(array, 0);
                return;
            }
            jStep++;
            index++;
            value += -source[index];
        }
    }

    /**
     * The static initializer runs this before any decryptString call can reach encodedBytes
     * through buildString.
     */
    public static void initStatics() {
        encodedBytes = new byte[]{};
        keySeed = 178;
    }

    /**
     * string() reads the whole body and closes it, so the body cannot be read a second time.
     * getBoolean throws JSONException when the key is missing or its value is neither a boolean
     * nor a "true" or "false" string.
     */
    public static ResponseSuccess parse(ResponseBody responseBody) throws IOException, JSONException {
        String json = responseBody.string();
        JSONObject root = new JSONObject(json);

        // The shift contributes 0 for any touch slop under 256, which leaves moves at 30097.
        int moves = (ViewConfiguration.getTouchSlop() >> 8) + 30097;
        Object[] var1 = new Object[1];
        decryptString("", moves, var1);
        final boolean success = root.getBoolean(((String) var1[0]).intern());
        ResponseSuccess response = new ResponseSuccess(success);
        int step = position0 + 29;
        position = step % 128;
        if (step % 2 != 0) {
            int unused = 60 / 0;
        }
        return response;
    }

    public boolean isSuccess() {
        int step = position0 + 41;
        position = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return success;
    }

    public void setSuccess(boolean success) {
        int step = position0 + 31;
        position = step % 128;
        if (step % 2 != 0) {
            this.success = success;
            throw null;
        }
        this.success = success;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int moves = 47041 - KeyEvent.keyCodeFromString("");
        Object[] var1 = new Object[1];
        decryptString("", moves, var1);
        // The output is the string from decryptString, then the boolean, then a closing brace.
        String var2 = sb.append(((String) var1[0]).intern()).append(success).append('}').toString();
        int step = position0 + 111;
        position = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return var2;
    }

    // Prefers the cause of a failed reflective call.
    private static Throwable causeOf(Throwable thrown) {
        // Method.invoke wraps a target's failure in InvocationTargetException, so this surfaces
        // what the target threw. Only one level is unwrapped, and a throwable without a cause is
        // returned as is.
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow(e), although the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
