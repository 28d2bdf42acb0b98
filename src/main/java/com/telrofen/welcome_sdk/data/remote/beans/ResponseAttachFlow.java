/*
 * Reads a response body as JSON and keeps one string field from it as a flow id. The field's key,
 * and the prefix that toString prints, are built at run time by decodeString. decodeString reads
 * static tables and calls helper methods found by reflection. Each Method is cached in
 * ReflectionCache.methodCache under a fixed integer id, so each lookup happens once per id. The
 * names of those helpers come from decodeMethodName, which relies on keyBytes being set by the
 * static initializer. Several static counters are moved modulo 128 along the way, and only
 * getFlowId branches on one of them.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;

import com.runtime.decoder.PreviewView;
import com.runtime.decoder.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ResponseAttachFlow {
    /**
     * Table of signed steps that decodeMethodName subtracts from a running character value.
     */
    private static byte[] keyBytes = null;
    private static int keyCount = 0;
    /**
     * Set only by the constructor, and there is no setter, so the value stays as parsed.
     */
    private String flowId;
    private static int tempIndexA = 0;
    private static int tempIndexB = 1;
    private static int rotatorA = 0;
    private static int rotatorB = 1;
    /**
     * Used two ways: passed as is to the reflected position helper, and XORed with the 64-bit mask
     * and narrowed to int as an extra index offset.
     */
    private static int keyOffset = 699030210;
    /**
     * The byte branches of decodeString run whenever this is non-null. The class never assigns
     * null to it, so the encodedShorts branches are reached only if it becomes null.
     */
    private static byte[] encodedData = new byte[] {};
    private static short[] encodedShorts;
    /**
     * Passed to the reflected length helper, and added, after XOR and narrowing, to the length
     * byte read from the table.
     */
    private static int seed = -196624955;
    /**
     * Passed to the reflected helper that produces the first character.
     */
    private static int bufferSeed = -690932699;

    static {
        // Runs once, when the class is initialized, so keyBytes is assigned before any decode
        // call.
        initKeys();
    }

    /**
     * Stores the id unchanged, so a null argument is kept as null.
     */
    public ResponseAttachFlow(String flowId) {
        this.flowId = flowId;
    }

    // Decodes an obfuscated string into result[0], resolving helper methods reflectively.
    private static void decodeString(byte mask, short delta, int lengthKey, int appendKey, int offset, Object[] result) {
        // Any reflective failure leaves the labelled block. It is then rethrown as its cause if it
        // has one, which unwraps the reflection wrapper, through sneakyThrow so checked exceptions
        // need no throws clause.
        try {
            // Shared scratch state holding the read index, loop counter, and current and previous
            // characters. The first-character helper and the loop below both use it.
            PreviewView state = new PreviewView();
            StringBuilder builder = new StringBuilder();
            int seedValue = seed;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = seedValue;
                    args[0] = lengthKey;
                    Map methods = ReflectionCache.methodCache;
                    // Id 987608931 is also used for the position lookup further down, so whichever
                    // path runs first fills the cache for both.
                    Object method = methods.get(987608931);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class target = (Class) ReflectionCache.loadClass(2053
                                - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                TextUtils.indexOf("", "", 0) + 27, (char) (17938 - KeyEvent.keyCodeFromString("")));
                        byte nameKey = (byte) 3;
                        byte nameStart = (byte) (nameKey - 3);
                        Object[] name = new Object[1];
                        decodeMethodName(nameKey, nameStart, (byte) nameStart, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = target.getMethod(methodName, types);
                        methods.put(987608931, method);
                    }
                    // A result of -1 means the length is read from the tables. Any other value is
                    // used directly as the character count.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int fromTable;
                // fromTable also adds one to the starting read index further down.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] data = encodedData;
                    if (data != null) {
                        int dataLength = data.length;
                        byte[] decoded = new byte[dataLength];
                        tempIndexB = (tempIndexA + 51) % 128;
                        // Each byte goes through a reflected one-int helper that returns a Byte.
                        // The decoded copy is used only for the null test below, because
                        // encodedData itself is read again afterwards.
                        for (int index = 0; index < dataLength; index++) {
                            byte raw = data[index];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Map methods = ReflectionCache.methodCache;
                                Object method = methods.get(-1065010498);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass(2099
                                            - (ViewConfiguration.getScrollBarSize() >> 8),
                                            ExpandableListView.getPackedPositionGroup(0L) + 19,
                                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 3384));
                                    byte nameKey = (byte) 1;
                                    byte nameStart = (byte) (nameKey - 1);
                                    Object[] name = new Object[1];
                                    decodeMethodName(nameKey, nameStart, (byte) nameStart, name);
                                    method = target.getMethod((String) name[0], int.class);
                                    methods.put(-1065010498, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[index] = value;
                        }
                        data = decoded;
                    }
                    if (data != null) {
                        byte[] source = encodedData;
                        int offsetKey = keyOffset;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = offset;
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(987608931);
                            if (method == null) {
                                int classId = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2053;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class target = (Class) ReflectionCache.loadClass(classId,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 26,
                                        (char) (AndroidCharacter.getMirror('0') + 17890));
                                byte nameKey = (byte) 3;
                                byte nameStart = (byte) (nameKey - 3);
                                Object[] name = new Object[1];
                                decodeMethodName(nameKey, nameStart, (byte) nameStart, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = target.getMethod(methodName, types);
                                methods.put(987608931, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // The table value is cast to byte, so it falls in -128..127. A value of
                        // zero or less yields an empty string.
                        length = (byte) ((byte) (int) (source[position] ^ 0x97e04f84f447bd80L)
                                + (int) (seed ^ 0x97e04f84f447bd80L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset
                                + (int) (keyOffset ^ 0x97e04f84f447bd80L)]
                                ^ 0x97e04f84f447bd80L) + (int) (seed ^ 0x97e04f84f447bd80L));
                    }
                }
                // A non-positive length skips all reading, and result[0] is set to the empty
                // string.
                if (length > 0) {
                    // Reads move backwards from this index. For example, with length 3 and
                    // fromTable 1 the start is offset plus the narrowed keyOffset plus 2. The loop
                    // then reads that slot and the one below it, and the helper supplies the third
                    // character.
                    state.index = offset + length - 2
                            + (int) (keyOffset ^ 0x97e04f84f447bd80L) + fromTable;
                    int appendSeed = bufferSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendSeed;
                        args[1] = appendKey;
                        args[0] = state;
                        Map methods = ReflectionCache.methodCache;
                        Object method = methods.get(-1143837190);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class target = (Class) ReflectionCache.loadClass(2119
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 42,
                                    (char) (16438 - (ViewConfiguration.getScrollDefaultDelay() >> 16)));
                            byte nameKey = (byte) 0;
                            byte nameStart = (byte) nameKey;
                            Object[] name = new Object[1];
                            decodeMethodName(nameKey, nameStart, (byte) nameStart, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = target.getMethod(methodName, types);
                            methods.put(-1143837190, method);
                        }
                        // The return value is treated as a StringBuilder. state.current, as the
                        // helper leaves it, becomes the first character of the result.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] data = encodedData;
                    if (data != null) {
                        int dataLength = data.length;
                        byte[] decoded = new byte[dataLength];
                        for (int index = 0; index < dataLength; index++) {
                            tempIndexB = (tempIndexA + 71) % 128;
                            // As above, this decoded copy only feeds the hasData test, and the
                            // loop reads encodedData directly.
                            decoded[index] = (byte) (int) (data[index] ^ 0x97e04f84f447bd80L);
                        }
                        data = decoded;
                    }
                    int hasData = data != null ? 1 : 0;
                    state.counter = 1;
                    // The counter starts at 1 because the first character is already appended.
                    // Each later character is the previous one plus ((raw + delta) XOR mask), so
                    // every character depends on all earlier ones. For example, a previous value
                    // of 97 and a step of 1 give 98.
                    while (state.counter < length) {
                        if (hasData != 0) {
                            tempIndexA = (tempIndexB + 27) % 128;
                            byte raw = (byte) (int) (encodedData[state.index--] ^ 0x97e04f84f447bd80L);
                            state.current = (char) (state.previous + ((byte) (raw + delta) ^ mask));
                        } else {
                            short raw = (short) (int) (encodedShorts[state.index--] ^ 0x97e04f84f447bd80L);
                            state.current = (char) (state.previous + ((short) (raw + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.counter++;
                    }
                }
                // The string comes back through the one-slot out array, not as a return value.
                result[0] = builder.toString();
                return;
            }
            // Failures from Method.invoke usually wrap the real exception, and that inner
            // exception is the one thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a reflective method name from keyBytes into result[0].
    private static void decodeMethodName(byte base, byte start, byte count, Object[] result) {
        // Builds count*2+1 characters. The first has the code base+117, and each later one
        // subtracts key[position], starting at position start*2+4. Every call in this class passes
        // count 0, so the loop stores one character and returns before reading key.
        int last = count * 2;
        byte[] key = keyBytes;
        int position = start * 2 + 4;
        int value = base + 117;
        byte[] chars = new byte[last + 1];
        int index = -1;
        // With no key table, position moves on by one and value is lowered by the old position
        // before the loop starts.
        if (key == null) {
            int next = position;
            next++;
            value += -position;
            position = next;
            index = -1;
        }
        while (true) {
            index++;
            chars[index] = (byte) value;
            if (index == last) {
                // This String constructor turns each byte into a char with a high byte of zero, so
                // the name is made of characters 0..255 only.
                result[0] = new String(chars, 0);
                return;
            }
            byte step = key[position];
            position++;
            value += -step;
        }
    }

    /**
     * It is public and can be called again, which replaces keyBytes and keyCount for every later
     * decode.
     */
    public static void initKeys() {
        keyBytes = new byte[] {};
        keyCount = 236;
    }

    /**
     * responseBody.string() reads and closes the whole body, so the body cannot be read again
     * afterwards. Malformed JSON, or a missing decoded key, ends in a JSONException.
     */
    public static ResponseAttachFlow parse(ResponseBody responseBody) throws IOException, JSONException {
        String json = responseBody.string();
        JSONObject body = new JSONObject(json);

        byte mask = (byte) (TextUtils.getCapsMode("", 0, 0) + 86);
        short delta = (short) (TextUtils.indexOf("", "", 0, 0) + 84);
        int lengthKey = -64 - android.os.Process.getGidForName("");
        int appendKey = -580290879 - (ViewConfiguration.getTouchSlop() >> 8);
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The sign term is 1 for any thread time of 0 or more, which is what
        // currentThreadTimeMillis returns in practice.
        int offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 571611351;
        Object[] objArr = new Object[1];
        decodeString(mask, delta, lengthKey, appendKey, offset, objArr);
        // getString turns a non-string value into text. A JSON null makes JSONObject throw.
        String dataJson = body.getString(((String) objArr[0]).intern());

        ResponseAttachFlow responseAttachFlow = new ResponseAttachFlow(dataJson);

        // This counter update does not affect the returned object.
        rotatorB = (rotatorA + 65) % 128;

        return responseAttachFlow;
    }

    /**
     * Returns the stored id and moves two static counters shared by all instances, parse and
     * toString. For example, rotatorA 0 gives rotated 41 and next 150, so rotatorA becomes 22.
     * Since 150 is even, the parity block is skipped.
     */
    public String getFlowId() {

        int rotated = rotatorB = (rotatorA + 41) % 128;

        String flowId = this.flowId;
        int next = rotated + 109;
        rotatorA = next % 128;

        if (next % 2 != 0) {
            int divideByZero = 80 / 0;
        }

        return flowId;


    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        byte mask = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) - 122);
        short delta = (short) (TextUtils.indexOf("", '0', 0) - 92);
        int lengthKey = Color.blue(0) - 42;
        float maxVolume = AudioTrack.getMaxVolume();
        int appendKey = -580290900 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The sign term follows the process CPU time, which is normally positive and so adds 1.
        int offset = 571611325 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] objArr = new Object[1];
        decodeString(mask, delta, lengthKey, appendKey, offset, objArr);
        String cmd = sb.append(((String) objArr[0]).intern()).append(flowId).append('\'').append('}').toString();

        // Shared counter update that does not affect the returned text.
        rotatorB = (rotatorA + 39) % 128;

        return cmd;

    }

    /**
     * Type erasure removes the cast to T, so any Throwable is thrown without a checked
     * declaration. The RuntimeException return type lets callers write "throw sneakyThrow(...)" so
     * the compiler accepts that the method ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
