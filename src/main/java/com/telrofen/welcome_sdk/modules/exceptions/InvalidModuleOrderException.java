/*
 * Builds a configuration exception whose message is either passed in or, for the no-argument
 * constructor, assembled at runtime from the static char table. Assembly sends each char of
 * encodedChars through static methods looked up reflectively and cached by integer key in
 * ReflectionCache.methodCache, mixing in the shared seed, the cursor position and a char key. The
 * results are then narrowed to chars and joined into the message string. The static fields are
 * shared by every call, and initStatics sets two of them again when the class is initialized.
 */
package com.telrofen.welcome_sdk.modules.exceptions;

import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.DecodeCursor;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public class InvalidModuleOrderException extends ModuleConfigurationException {
    private static byte[] encodedData = null;
    private static int decodeKey = 0;
    /**
     * Both counters are only ever set to (other + constant) % 128, so they stay within 0..127, and
     * nothing in this class reads them to choose a branch.
     */
    private static int flowCounter = 0;
    private static int flowCheck = 1;
    private static char[] encodedChars = new char[0];
    /**
     * Passed unchanged into every per-char reflective step; no code in this class reassigns it.
     */
    private static long seed = -1429205488764891181L;

    static {
        // Static field initializers and this block run in textual order, so the values set here
        // replace the declared defaults of encodedData and decodeKey.
        initStatics();
    }

    /**
     * Initialize an InvalidModuleOrderException with the specified detailed message.
     *
     * @param message The detail message
     */
    public InvalidModuleOrderException(String message) {
        super(message);
    }

    /**
     * Decodes {@code length} characters of {@link #encodedChars}, starting at {@code offset},
     * with the given key and stores the resulting string in {@code result[0]}.
     */
    private static void runDecodedCall(char key, int length, int offset, Object[] result) {
        try {
            // The cursor's position is the loop index for both passes, and the cursor itself is
            // also handed to the reflective advance call.
            DecodeCursor cursor = new DecodeCursor();
            long[] decoded = new long[length];
            cursor.position = 0;
            flowCounter = (flowCheck + 67) % 128;
            Throwable error;
            // First pass: one decoded long per position, until position reaches length. Any
            // throwable from a reflective call sets error and breaks out to the rethrow below.
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    while (true) {
                        int charIndex = cursor.position;
                        if (charIndex >= length) {
                            // The second pass has copied every position, so result[0] receives a
                            // string of exactly length chars. With length zero both loops finish
                            // on their first check.
                            result[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each decoded long.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            // Same key as the lookup in the first pass, so whichever site misses
                            // first stores the method, and the other site then reuses it.
                            Object method = cache.get(-788874457);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(TextUtils.getOffsetBefore("",
                                        0) + 1652, (ViewConfiguration.getEdgeSlop() >> 16) + 19,
                                        (char) View.resolveSizeAndState(0, 0, 0));
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                Object[] name = new Object[1];
                                // With a first argument of zero, decodeString writes a single byte
                                // and returns without reading its table.
                                decodeString(first, second, (byte) -second, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Reached only when the second pass broke on a throwable, so control falls
                    // through to the rethrow.
                    break;
                }
                flowCheck = (flowCounter + 109) % 128;
                // offset + length must not run past encodedChars; an out-of-range index is caught
                // by the outer catch and rethrown.
                char encoded = encodedChars[offset + index];
                Map cache;
                Long value;
                try {
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(1653686683);
                    if (method == null) {
                        int classId = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1652;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) ReflectionCache.resolveClass(classId,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeString(first, second, (byte) (second - 1), name);
                        method = type.getMethod((String) name[0], int.class);
                        cache.put(1653686683, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                    value.longValue();
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                long position = cursor.position;
                long seedValue = seed;
                long longValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seedValue;
                    args[1] = position;
                    args[0] = value;
                    // Reuses the map fetched in the previous try. If that try failed, the loop has
                    // already broken out, so the map is always assigned here.
                    Object method = cache.get(1765306391);
                    if (method == null) {
                        int classId = 2466 - TextUtils.getCapsMode("", 0, 0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class type = (Class) ReflectionCache.resolveClass(classId,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 45, (char) (35594 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = type.getMethod("", parameterTypes);
                        cache.put(1765306391, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // Each position is written once, in order, before the cursor is advanced.
                decoded[index] = longValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = cache.get(-788874457);
                    if (method == null) {
                        int classId = AndroidCharacter.getMirror('0') + 1604;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) ReflectionCache.resolveClass(classId,
                                20 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) View.resolveSizeAndState(0, 0, 0));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeString(first, second, (byte) -second, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-788874457, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Success moves on to the next char; the break below is reached only after a
                    // throwable.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Method.invoke wraps a failure of the invoked method in an InvocationTargetException,
            // so the cause is unwrapped and rethrown. A throwable with no cause is rethrown as is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Passing everything through rethrowUnchecked lets checked throwables leave without a
            // throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    private static void decodeString(short s, short s2, short s3, Object[] result) {
        // Produces 1 - 3*s bytes. The first byte is 101 - 3*s2, lowered by s3 + 4 when encodedData
        // is null, and each later byte subtracts the next table entry. For example, s = 0 gives an
        // array of length 1 with end 0, so the loop returns on its first pass.
        int pos = s3 + 4;
        int start = s * 3;
        int value = 101 - s2 * 3;
        byte[] table = encodedData;
        byte[] out = new byte[1 - start];
        int end = 0 - start;
        int index;
        if (table == null) {
            value += -pos;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            pos++;
            if (index == end) {
                // This String constructor uses 0 as the high byte of every char, so each char
                // equals the byte's low 8 bits.
                result[0] = new String(out, 0);
                return;
            }
            byte b = table[pos];
            index++;
            value += -b;
        }
    }

    /**
     * Public, and run by the static initializer; a later call sets both fields to these values
     * again.
     */
    public static void initStatics() {
        encodedData = new byte[0];
        decodeKey = 209;
    }

    /**
     * Initialize an InvalidModuleOrderException with a default detailed message.
     */
    public InvalidModuleOrderException() {
        // The argument is evaluated before the superclass constructor runs, so the whole decoding
        // happens during construction and any failure propagates from here.
        super(buildMessage());
    }

    private static String buildMessage() {
        char c = (char) (21529 - View.MeasureSpec.makeMeasureSpec(0, 0));
        int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 58;
        // The key, length and offset come from fixed constants adjusted by framework calls.
        // Together, offset and length must stay within encodedChars.
        int offset = ViewConfiguration.getTouchSlop() >> 8;
        Object[] objArr = new Object[1];
        runDecodedCall(c, length, offset, objArr);
        // intern returns the canonical pooled instance, so repeated default messages share one
        // String.
        return ((String) objArr[0]).intern();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to an erased type variable does nothing at runtime, so any throwable, checked
        // or not, escapes unchanged. The declared return type lets callers write throw
        // rethrowUnchecked(...).
        throw (T) thrown;
    }
}
