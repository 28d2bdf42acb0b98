/*
 * Wraps one string value read from a JSON response body, and renders it back as text through
 * toString. fromResponse reads the body, looks up a key that decodeString builds from charTable,
 * and passes the result to the private constructor. getCancel returns the stored value. Every
 * public call also advances the shared static counters indexA and indexB, and decodeString moves
 * phaseA and phaseB, all kept in 0 to 127 by modulo 128. The static initializer runs initEncoded,
 * which fills keyBytes and keySeed, so decodeBytes has key data before any decode is attempted.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.obfuscator.runtime.IndexHolder;
import com.obfuscator.runtime.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so fromResponse is the only way to get an instance.
 */
public class ResponseGenerateVideoSelfieUrl {

    /**
     * Set once by the constructor, then only read by getCancel and toString.
     */
    private String url;

    private ResponseGenerateVideoSelfieUrl(String url) {
        this.url = url;
    }

    /**
     * Returns url unchanged and advances the counters. Starting from indexA 0, indexB becomes 39
     * and counter becomes 142, so indexA becomes 14; since 142 is even, the value is returned.
     */
    public final String getCancel() {
        indexB = (indexA + 39) % 128;
        String result = url;
        int counter = indexB + 103;
        indexA = counter % 128;
        if (counter % 2 != 0) {
            // throws ArithmeticException for odd counter values
            int trap = 24 / 0;
        }
        return result;
    }

    /**
     * Runs from the static initializer and can be called again later. It gives keyBytes a non-null
     * value, so decodeBytes does not take its keyBytes == null branch.
     */
    public static void initEncoded() {
        keyBytes = new byte[]{};
        keySeed = 19;
    }

    /**
     * ResponseBody.string() reads the whole body, so the body cannot be read again afterwards.
     * JSONObject throws JSONException if the text is not a JSON object. optString yields an empty
     * string rather than throwing when the key is absent.
     */
    public static ResponseGenerateVideoSelfieUrl fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        Object[] decoded = new Object[1];
        decodeString("", true, new int[0], decoded);
        // With indexB at its initial 1, indexA becomes 90.
        indexA = (indexB + 89) % 128;
        return new ResponseGenerateVideoSelfieUrl(json.optString(((String) decoded[0]).intern()));
    }

    @Override
    public String toString() {
        // The result is the decoded prefix, then url, then a closing brace. A null url is appended
        // as the text "null" by StringBuilder.
        StringBuilder builder = new StringBuilder();
        Object[] decoded = new Object[1];
        decodeString(null, true, new int[0], decoded);
        String text = builder.append(((String) decoded[0]).intern()).append(url).append('}').toString();
        // With indexB 1, counter is 22 and indexA becomes 22; 22 is even, so the text is returned.
        int counter = indexB + 21;
        indexA = counter % 128;
        if (counter % 2 != 0) {
            // throws ArithmeticException for odd counter values
            int trap = 21 / 0;
        }
        return text;
    }

    /**
     * phaseA and phaseB are rewritten only inside decodeString, where they pick which branch runs.
     * indexA and indexB are rewritten only by the public methods.
     */
    private static int phaseA = 0;
    private static int phaseB = 1;
    private static int indexB = 1;
    private static int indexA = 0;
    /**
     * This initializer runs before the static block below, which then replaces the null. If the
     * block moved above these declarations, keyBytes would end up null again after class loading.
     */
    private static byte[] keyBytes = null;
    private static int keySeed;
    /**
     * Source characters for decodeString. Each call maps a copy of this table, so the field itself
     * is never changed.
     */
    private static char[] charTable = {};

    static {
        // Runs once, when the class loads, after all the field initializers above.
        initEncoded();
    }

    // Rebuilds an obfuscated string from charTable through reflectively resolved helpers;
    // the result is stored in outResult[0].
    private static void decodeString(
            String name, boolean reverse, int[] params, Object[] outResult) {
        // params holds, in order, the start offset into the mapped table, the slice length, a
        // value subtracted from every char, and a left-rotation amount, so it needs at least four
        // entries. Each name byte picks the helper that decodes the matching char, so name needs
        // at least as many bytes as the slice length.
        try {
            byte[] bytes = name != null ? name.getBytes("ISO-8859-1") : null;
            IndexHolder indexHolder = new IndexHolder();
            int dataOffset = params[0];
            int dataLength = params[1];
            int shiftOffset = params[2];
            int middle = params[3];

            char[] table = charTable;
            // Maps every char of charTable through a single-int helper. Both branches make the
            // same cached call, and the phase arithmetic only chooses which copy runs.
            if (table != null) {
                char[] newTable = new char[table.length];
                for (int i = 0; i < newTable.length; i++) {
                    phaseB = (phaseA + 77) % 128;
                    if ((phaseA + 77) % 128 % 2 == 0) {
                        try {
                            // The Method is resolved once through loadClass and decodeBytes, then
                            // stored under this integer key, so later calls skip the reflection
                            // lookup.
                            Method method = (Method) ReflectionCache.cache.get(2145692557);
                            if (method == null) {
                                Class<?> helper =
                                        (Class<?>)
                                                ReflectionCache.loadClass(
                                                        2419 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                        TextUtils.indexOf("", '0', 0, 0) + 21,
                                                        (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                                Object[] methodName = new Object[1];
                                decodeBytes((byte) -1, (short) 0, (byte) 1, methodName);
                                method = helper.getMethod((String) methodName[0], int.class);
                                ReflectionCache.cache.put(2145692557, method);
                            }
                            newTable[i] = (Character) method.invoke(null, (int) table[i]);
                        } catch (Throwable e) {
                            // Unwraps the invocation wrapper, so the helper's own exception
                            // reaches rethrow.
                            throw e.getCause() != null ? e.getCause() : e;
                        }
                    } else {
                        try {
                            Method method = (Method) ReflectionCache.cache.get(2145692557);
                            if (method == null) {
                                Class<?> helper =
                                        (Class<?>)
                                                ReflectionCache.loadClass(
                                                        Gravity.getAbsoluteGravity(0, 0) + 2419,
                                                        TextUtils.indexOf("", '0', 0, 0) + 21,
                                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                                Object[] methodName = new Object[1];
                                decodeBytes((byte) -1, (short) 0, (byte) 1, methodName);
                                method = helper.getMethod((String) methodName[0], int.class);
                                ReflectionCache.cache.put(2145692557, method);
                            }
                            newTable[i] = (Character) method.invoke(null, (int) table[i]);
                        } catch (Throwable e) {
                            throw e.getCause() != null ? e.getCause() : e;
                        }
                    }
                }
                table = newTable;
            }
            char[] temp = new char[dataLength];
            // Keeps only chars from dataOffset to dataOffset + dataLength - 1. arraycopy throws
            // IndexOutOfBoundsException if that range runs past the table.
            System.arraycopy(table, dataOffset, temp, 0, dataLength);
            table = temp;

            if (bytes != null) {
                char[] newTable = new char[dataLength];
                indexHolder.index = 0;
                phaseB = (phaseA + 111) % 128;
                // Each decoded char is fed into the next helper call as prevIndex, which starts at
                // 0. This chains the output, so the chars must be processed in order.
                char prevIndex = 0;
                while (indexHolder.index < dataLength) {
                    // A byte value of 1 selects the helper cached under -1005336607; any other
                    // value selects the one cached under -223392856. Both take the current char
                    // and the previous decoded char.
                    if (bytes[indexHolder.index] == 1) {
                        try {
                            Method method =
                                    (Method) ReflectionCache.cache.get(-1005336607);
                            if (method == null) {
                                Class<?> helper =
                                        (Class<?>)
                                                ReflectionCache.loadClass(
                                                        2233 - TextUtils.lastIndexOf("", '0', 0, 0),
                                                        18 - ExpandableListView.getPackedPositionChild(0L),
                                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                Object[] methodName = new Object[1];
                                decodeBytes((byte) -1, (short) 0, (byte) 0, methodName);
                                method = helper.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.cache.put(-1005336607, method);
                            }
                            newTable[indexHolder.index] =
                                    (Character)
                                            method.invoke(
                                                    null,
                                                    (int) table[indexHolder.index],
                                                    (int) prevIndex);
                        } catch (Throwable e) {
                            throw e.getCause() != null ? e.getCause() : e;
                        }

                    } else {
                        try {
                            Method method =
                                    (Method) ReflectionCache.cache.get(-223392856);
                            if (method == null) {
                                Class<?> helper =
                                        (Class<?>)
                                                ReflectionCache.loadClass(
                                                        368 - View.resolveSizeAndState(0, 0, 0),
                                                        (ViewConfiguration.getTouchSlop() >> 8) + 18,
                                                        (char) TextUtils.getOffsetAfter("", 0));
                                Object[] methodName = new Object[1];
                                decodeBytes((byte) -1, (short) 0, (byte) 3, methodName);
                                method = helper.getMethod((String) methodName[0], int.class, int.class);
                                ReflectionCache.cache.put(-223392856, method);
                            }
                            newTable[indexHolder.index] =
                                    (Character)
                                            method.invoke(
                                                    null,
                                                    (int) table[indexHolder.index],
                                                    (int) prevIndex);
                        } catch (Throwable e) {
                            throw e.getCause() != null ? e.getCause() : e;
                        }

                    }
                    prevIndex = newTable[indexHolder.index];
                    // The index is advanced by this reflective helper acting on indexHolder, not
                    // by the loop itself. The while loop ends only if the helper moves the index
                    // forward.
                    try {
                        Method method =
                                (Method) ReflectionCache.cache.get(2023280996);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            float maxVolume = AudioTrack.getMaxVolume();
                            method =
                                    ((Class<?>)
                                            ReflectionCache.loadClass(
                                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 141,
                                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 43,
                                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                            ReflectionCache.cache.put(2023280996, method);
                        }
                        method.invoke(null, indexHolder, indexHolder);
                    } catch (Throwable e) {
                        throw e.getCause() != null ? e.getCause() : e;
                    }
                }
                table = newTable;
            }
            // Rotates left by middle. For dataLength 5 and middle 2, "abcde" is copied to results,
            // "ab" is written to positions 3 and 4, and "cde" to positions 0 to 2, giving "cdeab".
            // This needs middle to be no larger than dataLength.
            if (middle > 0) {
                phaseA = (phaseB + 11) % 128;
                char[] results = new char[dataLength];
                System.arraycopy(table, 0, results, 0, dataLength);
                System.arraycopy(
                        results,
                        0,
                        table,
                        dataLength - middle,
                        middle
                );
                System.arraycopy(results, middle, table, 0, dataLength - middle);
            }
            if (reverse) {
                char[] results = new char[dataLength];
                for (indexHolder.index = 0; indexHolder.index < dataLength; ) {
                    phaseB = (phaseA + 123) % 128;
                    if ((phaseA + 123) % 128 % 2 == 0) {
                        results[indexHolder.index] = table[dataLength - indexHolder.index];
                    } else {
                        // Position i takes the char at dataLength - 1 - i, so "abc" becomes "cba".
                        results[indexHolder.index] = table[dataLength - indexHolder.index - 1];
                        indexHolder.index++;
                    }
                }
                table = results;
            }
            // Subtracts params[2] from every char, so with a shift of 4, 'e' (101) becomes 'a'
            // (97). A shift of zero or less leaves the chars as they are.
            if (shiftOffset > 0) {
                phaseB = (phaseA + 99) % 128;
                for (indexHolder.index = 0;
                     indexHolder.index < dataLength;
                     indexHolder.index++) {
                    phaseB = (phaseA + 59) % 128;
                    table[indexHolder.index] -= params[2];
                }
            }
            String returnValue = new String(table);
            phaseB = (phaseA + 33) % 128;
            if ((phaseA + 33) % 128 % 2 == 0) {
                throw null;
            }
            // The caller reads the string back from outResult[0] and interns it.
            outResult[0] = returnValue;
        } catch (Throwable thrown) {
            // Passes checked exceptions such as UnsupportedEncodingException out of a method that
            // does not declare them.
            throw rethrow(thrown);
        }
    }

    /**
     * Produces lengthByte * 3 + 1 bytes. The first is 110 - keyByte, and each later one adds
     * key[keyIndex] to the running value. Every call in this class passes lengthByte 0, so
     * lastIndex is 0 and the loop returns after one byte without reading key.
     */
    private static void decodeBytes(byte offsetByte, short lengthByte, byte keyByte, Object[] result) {
        int value = 110 - keyByte;
        byte[] key = keyBytes;
        int lastIndex = lengthByte * 3;
        int keyIndex = offsetByte + 4;
        byte[] array = new byte[lastIndex + 1];
        int position = 0;
        if (key == null) {
            value = keyIndex + value;
        }
        while (true) {
            keyIndex++;
            array[position] = (byte) value;
            if (position == lastIndex) {
                // The deprecated String(byte[], int) constructor uses 0 as the high byte, so each
                // byte maps to a char from 0 to 255.
                result[0] = new String(array, 0);
                return;
            }
            position++;
            value = key[keyIndex] + value;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(...) so the
        // compiler accepts the method's exit.
        throw (T) thrown;
    }
}
