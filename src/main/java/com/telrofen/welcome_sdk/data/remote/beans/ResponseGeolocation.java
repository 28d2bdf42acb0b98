/*
 * Wraps one string taken from a JSON response body and renders it back through toString.
 * fromResponse parses the body, reads the value under a key built by decodeString, and passes it
 * to the private constructor. decodeString turns each input char into a long through a cached
 * reflective helper, XORs it with a fixed mask built from seed, and narrows it back to a char,
 * while another helper moves a shared DecodeState forward. The static counters indexA, indexB,
 * phaseA and phaseB change on each call and stay within 0 to 127. The static initializer sets
 * keyBytes and keySeed before any decoding runs.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.obfuscator.runtime.DecodeState;
import com.obfuscator.runtime.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from fromResponse, since the constructor is private.
 */
public class ResponseGeolocation {

    private String url;

    private ResponseGeolocation(String url) {
        this.url = url;
    }

    /**
     * With indexA at its initial 1, counter is 54, so indexB becomes 54 and url is returned.
     */
    public final String getCancel() {
        int counter = indexA + 53;
        String result = url;
        indexB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * keySeed 113 later gives keySeed & 7 = 1 in decodeString, so decodeBytes receives 1 and 0.
     */
    public static void initEncoded() {
        keyBytes = new byte[]{};
        keySeed = 113;
    }

    /**
     * Unlike optString, getString throws JSONException when the key is absent, so a missing value
     * stops parsing instead of producing an empty url.
     */
    public static ResponseGeolocation fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        Object[] decoded = new Object[1];
        decodeString("", KeyEvent.keyCodeFromString("") + 40423, decoded);
        ResponseGeolocation responseGeolocation = new ResponseGeolocation(json.getString(((String) decoded[0]).intern()));
        // With indexB at its initial 0, counter is 103 and indexA becomes 103.
        int counter = indexB + 103;
        indexA = counter % 128;
        if (counter % 2 == 0) {
            // throws ArithmeticException for even counter values
            int trap = 12 / 0;
        }
        return responseGeolocation;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Object[] decoded = new Object[1];
        decodeString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 36913, decoded);
        String text = builder.append(((String) decoded[0]).intern()).append(url).append('}').toString();
        // With indexB 0, indexA becomes 47.
        indexA = (indexB + 47) % 128;
        return text;
    }

    private static int phaseA = 0;
    private static int phaseB = 1;
    private static int indexB = 0;
    private static int indexA = 1;
    private static byte[] keyBytes = null;
    private static int keySeed;
    /**
     * XORed with a fixed constant inside decodeString. The result is the same on every iteration,
     * so every char is unmasked with one value.
     */
    private static long seed = -2112948769171939893L;

    static {
        // Runs after the field initializers, so the keyBytes = null above does not undo it.
        initEncoded();
    }

    // Decodes an obfuscated string through reflectively resolved helpers;
    // the result is stored in holder[0].
    private static void decodeString(String name, int mode, Object[] holder) {
        try {
            // Each char of name is decoded separately, so the output has the same length as name.
            char[] key = name != null ? name.toCharArray() : null;
            DecodeState resultHolder = new DecodeState();
            // The helpers read and advance this shared state through index and mode. The second
            // loop resets index to 0, so it walks the same positions again.
            resultHolder.mode = mode;
            long[] decryptedData = new long[key.length];
            resultHolder.index = 0;
            phaseA = (phaseB + 25) % 128;

            while (resultHolder.index < key.length) {
                int position = resultHolder.index;
                long value;
                try {
                    // Resolved once through loadClass and decodeBytes, then cached under
                    // -962462024. The helper returns a Long built from the char code and the
                    // state.
                    Method method = (Method) ReflectionCache.cache.get(-962462024);
                    if (method == null) {
                        Class<?> helper = (Class<?>) ReflectionCache.loadClass(
                                986 - AndroidCharacter.getMirror('0'),
                                43 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (View.getDefaultSize(0, 0) + 54622));
                        Object[] methodName = new Object[1];
                        decodeBytes((byte) 0, (byte) 0, 0, methodName);
                        method = helper.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                        ReflectionCache.cache.put(-962462024, method);
                    }
                    value = (Long) method.invoke(null, (int) key[position], resultHolder, resultHolder);
                } catch (Throwable e) {
                    throw e.getCause() != null ? e.getCause() : e;
                }

                decryptedData[position] = value ^ (seed ^ 0x4ecb6a85665d8a6cL);

                try {
                    Method method = (Method) ReflectionCache.cache.get(-1961731473);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> helper = (Class<?>) ReflectionCache.loadClass(
                                1074 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                34 - TextUtils.indexOf("", "", 0, 0),
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        // With keySeed 113, first is 1 and second is 0. The two other lookups for
                        // -1961731473 compute the same pair.
                        byte first = (byte) (keySeed & 7);
                        byte second = (byte) (first - 1);
                        Object[] methodName = new Object[1];
                        decodeBytes(first, second, second, methodName);
                        method = helper.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionCache.cache.put(-1961731473, method);
                    }
                    // This call advances resultHolder.index. Without it, the while loop would not
                    // move past the current position.
                    method.invoke(null, resultHolder, resultHolder);
                } catch (Throwable e) {
                    throw e.getCause() != null ? e.getCause() : e;
                }
            }

            char[] result = new char[decryptedData.length];
            resultHolder.index = 0;

            while (resultHolder.index < key.length) {
                int position = resultHolder.index;
                phaseB = (phaseA + 65) % 128;
                if ((phaseA + 65) % 128 % 2 == 0) {
                    // The (char) (int) cast keeps only the low 16 bits of each unmasked long.
                    result[position] = (char) (int) decryptedData[position];

                    try {
                        Method method = (Method) ReflectionCache.cache.get(-1961731473);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class<?> helper = (Class<?>) ReflectionCache.loadClass(
                                    1073 - (ViewConfiguration.getTapTimeout() >> 16),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 34,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            byte first = (byte) (keySeed & 7);
                            byte second = (byte) (first - 1);
                            Object[] methodName = new Object[1];
                            decodeBytes(first, second, second, methodName);
                            method = helper.getMethod((String) methodName[0], Object.class, Object.class);
                            ReflectionCache.cache.put(-1961731473, method);
                        }

                        method.invoke(null, resultHolder, resultHolder);
                    } catch (Throwable e) {
                        throw e.getCause() != null ? e.getCause() : e;
                    }
                    throw null;
                }

                result[position] = (char) (int) decryptedData[position];

                try {
                    Method method = (Method) ReflectionCache.cache.get(-1961731473);
                    if (method == null) {
                        Class<?> helper = (Class<?>) ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionChild(0L) + 1074,
                                33 - TextUtils.indexOf("", '0', 0),
                                (char) (ViewConfiguration.getEdgeSlop() >> 16));
                        byte first = (byte) (keySeed & 7);
                        byte second = (byte) (first - 1);
                        Object[] methodName = new Object[1];
                        decodeBytes(first, second, second, methodName);
                        method = helper.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionCache.cache.put(-1961731473, method);
                    }

                    // Advances the index for the second pass. This is the same cached helper as in
                    // the first loop.
                    method.invoke(null, resultHolder, resultHolder);
                } catch (Throwable e) {
                    throw e.getCause() != null ? e.getCause() : e;
                }
            }
            // The caller reads the decoded text back from holder[0] and interns it.
            holder[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * value starts at keyBytesLength * 5 + 111, and the length is 1 - lengthFactor * 4. Each call
     * here passes lengthFactor 0, so one byte is built and the method returns before indexing
     * targetBytes.
     */
    private static void decodeBytes(byte keyBytesLength, byte encodedBytesLength, int lengthFactor, Object[] result) {
        byte[] targetBytes = ResponseGeolocation.keyBytes;
        int value = keyBytesLength * 5 + 111;
        int length = 1 - lengthFactor * 4;
        int keyIndex = 3 - encodedBytesLength * 3;
        byte[] decodedBytes = new byte[length];
        int i = 0;
        if (targetBytes == null) {
            value += keyIndex;
        }
        while (true) {
            int i2 = i + 1;
            decodedBytes[i] = (byte) value;
            if (i2 == length) {
                // Uses the deprecated String(byte[], int) constructor with 0 as the high byte, so
                // each byte maps to a char from 0 to 255.
                result[0] = new String(decodedBytes, 0);
                return;
            }
            keyIndex++;
            value = targetBytes[keyIndex] + value;
            i = i2;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable is thrown as is. The return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
