/*
 * Parses a government-validation JSON response into an object carrying a single int and renders it
 * as text. parse reads the body, builds the key string with decodeStr and reads it with getInt.
 * toString builds its label the same way and then appends the value and '}'. decodeStr passes each
 * character through reflected methods cached in MethodRegistry.methodCache, getting method names
 * from decodeMethodName on a cache miss. The static counters stateIndex and nextStateIndex are
 * shared by every instance and updated modulo 128 by getValue, toString and parse.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.runtime.KeyedDecodeCursor;
import com.decoder.runtime.ReflectionCache.MethodRegistry;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGovernmentValidation {
    /**
     * Byte deltas read by decodeMethodName; set by initTables.
     */
    private static byte[] methodNameData;
    private static int methodNameKey;
    private static int decodeStateIndex;
    private static int decodeNextStateIndex;
    private static int stateIndex;
    private static int nextStateIndex;
    /**
     * Mixed into every decoded value by an XOR with a fixed constant.
     */
    private static long decodeKey;

    /**
     * The only payload, read from JSON with getInt.
     */
    private int value;

    static {
        // Runs before any static method of the class can execute, so methodNameData is set before
        // decodeMethodName reads it.
        initTables();
        decodeStateIndex = 0;
        decodeNextStateIndex = 1;
        stateIndex = 0;
        nextStateIndex = 1;
        decodeKey = -7715726268662819648L;
    }

    private ResponseGovernmentValidation(int value) {
        this.value = value;
    }

    // Rebuilds a string from its encoded form, resolving each transform step reflectively.
    private static void decodeStr(String encoded, int key, Object[] out) {
        try {
            char[] chars;
            if (encoded != null) {
                int step = decodeStateIndex + 101;
                decodeNextStateIndex = step % 128;
                if (step % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                chars = encoded.toCharArray();
            } else {
                chars = null;
            }
            // The cursor carries the caller's key and the loop index. The same cursor goes to both
            // reflected methods, and the loop ends only once cursor.index reaches the array
            // length.
            KeyedDecodeCursor cursor = new KeyedDecodeCursor();
            cursor.key = key;
            int length = chars.length;
            long[] decoded = new long[length];
            cursor.index = 0;
            while (cursor.index < chars.length) {
                int position = cursor.index;
                char encodedChar = chars[position];
                Object[] transformArgs = new Object[3];
                transformArgs[2] = cursor;
                transformArgs[1] = cursor;
                // The arguments are the char widened to int, then the cursor twice. This matches
                // the int, Object, Object signature resolved below.
                transformArgs[0] = (int) encodedChar;
                Map map = MethodRegistry.methodCache;
                // Each Method is cached under a fixed integer key, so the lookup through loadClass
                // runs only on the first miss.
                Object method = map.get(-962462024);
                if (method == null) {
                    int classId = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 938;
                    long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class type = (Class) MethodRegistry.loadClass(classId,
                            44 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1),
                            (char) (54670 - AndroidCharacter.getMirror('0')));
                    byte first = (byte) 1;
                    byte second = (byte) (first - 1);
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, (byte) second, methodName);
                    method = type.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                    map.put(-962462024, method);
                }
                long transformed = (Long) ((Method) method).invoke(null, transformArgs);
                // The XOR mask is the same at every position, because neither decodeKey nor the
                // constant changes inside the loop.
                decoded[position] = transformed ^ (decodeKey ^ 0x4ecb6a85665d8a6cL);

                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = cursor;
                advanceArgs[0] = cursor;
                method = map.get(-1961731473);
                if (method == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class type = (Class) MethodRegistry.loadClass(1074
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            Color.rgb(0, 0, 0) + 16777250, (char) KeyEvent.getDeadChar(0, 0));
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, (byte) second, methodName);
                    method = type.getMethod((String) methodName[0], Object.class, Object.class);
                    map.put(-1961731473, method);
                }
                ((Method) method).invoke(null, advanceArgs);
            }

            // The second pass keeps the low 16 bits of each long as a char and moves the cursor
            // through the same cached advance method.
            char[] result = new char[length];
            cursor.index = 0;
            while (cursor.index < chars.length) {
                int position = cursor.index;
                decodeStateIndex = (decodeNextStateIndex + 11) % 128;
                result[position] = (char) (int) decoded[position];
                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = cursor;
                advanceArgs[0] = cursor;
                Map map = MethodRegistry.methodCache;
                Object method = map.get(-1961731473);
                if (method == null) {
                    Class type = (Class) MethodRegistry.loadClass(Gravity.getAbsoluteGravity(0, 0) + 1073,
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 34,
                            (char) Gravity.getAbsoluteGravity(0, 0));
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, (byte) second, methodName);
                    method = type.getMethod((String) methodName[0], Object.class, Object.class);
                    map.put(-1961731473, method);
                }
                ((Method) method).invoke(null, advanceArgs);
                decodeNextStateIndex = (decodeStateIndex + 9) % 128;
            }
            // An empty input skips both loops and yields an empty string.
            out[0] = new String(result);
        } catch (Throwable failure) {
            // Reflective failures surface their underlying cause
            Throwable cause = failure.getCause();
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so its cause is rethrown unchecked when present.
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(failure);
        }
    }

    private static void decodeMethodName(byte seed, int start, byte count, Object[] out) {
        // Builds 1 - count * 4 bytes. The first byte comes from the seed, and each later byte
        // subtracts the next methodNameData entry, read from start * 2 + 4 onward. Every call in
        // this class passes count 0, which writes only the first byte.
        int value = start * 2 + 4;
        int scaled = count * 4;
        byte[] data = methodNameData;
        int initial = 116 - seed * 5;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        decode:
        {
            int position;
            int delta;
            int index;
            if (data == null) {
                position = value;
                delta = last;
                index = 0;
            } else {
                position = value;
                value = initial;
                bytes[0] = (byte) value;
                index = 1;
                // last == 0 means only the first byte is needed, so the table is not read.
                if (last == 0) {
                    break decode;
                }
                delta = data[position];
            }
            while (true) {
                value += -delta;
                position++;
                int current = index;
                bytes[current] = (byte) value;
                index = current + 1;
                if (current == last) {
                    break;
                }
                delta = data[position];
            }
        }
        // The hibyte constructor maps each byte to a char between 0 and 255.
        out[0] = new String(bytes, 0);
    }

    /**
     * Public and called from the static initializer; calling it again resets both table fields.
     */
    public static void initTables() {
        methodNameData = new byte[]{};
        methodNameKey = 38;
    }

    /**
     * Returns the field after rewriting both shared counters.
     */
    public final int getValue() {
        nextStateIndex = (stateIndex + 117) % 128;
        int value = this.value;
        int next = nextStateIndex;
        stateIndex = (next + 63) % 128;
        return value;
    }

    @Override
    public String toString() {
        // The output is the decoded label, the int value, then '}'.
        StringBuilder builder = new StringBuilder();
        Object[] decoded = new Object[1];
        decodeStr("",
                View.MeasureSpec.getMode(0) + 18713, decoded);
        StringBuilder sb = builder.append(((String) decoded[0]).intern()).append(this.value).append('}');
        String sb2 = sb.toString();
        int i = stateIndex + 91;
        nextStateIndex = i % 128;
        if (i % 2 != 0) {
            return sb2;
        }
        throw null;
    }

    public static ResponseGovernmentValidation parse(ResponseBody body) throws IOException, JSONException {
        // ResponseBody.string consumes the body, and a body can be read only once, so nothing may
        // read it before this call.
        String json = body.string();
        JSONObject jsonObject = new JSONObject(json);
        Object[] decoded = new Object[1];
        decodeStr("", 32603 - (ViewConfiguration.getFadingEdgeLength() >> 16), decoded);
        // getInt throws JSONException when the key is missing or its value cannot be read as an
        // int, so the value is required.
        int value = jsonObject.getInt(((String) decoded[0]).intern());
        ResponseGovernmentValidation validation = new ResponseGovernmentValidation(value);
        stateIndex = (nextStateIndex + 3) % 128;
        return validation;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
