/*
 * Holds the outcome of a facial recognition request: a status pair kept by the base class, and a
 * flag for whether the user already existed. parse reads the response JSON, calling decodeString
 * to produce each key it looks up: one for a nested object that JSONUtils.parseStatus turns into
 * the status pair, and one for the boolean flag. decodeString builds each character through three
 * reflected static methods, each looked up once and then kept in ReflectionCache.methodCache under
 * a fixed integer key; decodeMethodName supplies the names of two of them. The static fields
 * cipherStep, cipherPhase, flowState and flowCounter are shared counters that several methods
 * update modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

import com.protection.runtime.CipherCursor;
import com.protection.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class FacialRecognitionResults extends BaseResults {
    /**
     * Byte deltas that decodeMethodName adds one at a time to build a name; it is set by
     * initMethodNameTable.
     */
    private static byte[] methodNameTable = null;
    private static int methodNameSeed = 0;
    private static int cipherStep;
    private static int cipherPhase;
    private static int flowState;
    private static int flowCounter;
    /**
     * Source characters for decodeString, which reads them at offset + position for each output
     * character.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the 64-bit key argument to the per-character decode call in
     * decodeString.
     */
    private static long cipherKey;
    private boolean mExistingUser;

    static {
        // Runs before any decode, so the table is set before decodeMethodName reads it.
        initMethodNameTable();
        cipherStep = 0;
        cipherPhase = 1;
        flowState = 0;
        flowCounter = 1;
        encodedChars = new char[]{};
        cipherKey = -2247594205214863136L;
    }

    /**
     * Private, so instances are built only through parse.
     */
    private FacialRecognitionResults(Pair<String, ResultsStatus> pair, boolean existingUser) {
        super(pair);
        this.mExistingUser = existingUser;
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at {@code offset}
     * and stores the resulting string in {@code out[0]}.
     */
    private static void decodeString(int offset, char key, int length, Object[] out) {
        // Works in two passes over a shared CipherCursor. The first pass turns each encoded
        // character into a long, and the second narrows those longs to chars and joins them. Any
        // failure ends both passes and is rethrown through sneakyThrow, so callers see no checked
        // exception.
        try {
            CipherCursor cursor = new CipherCursor();
            long[] decoded = new long[length];
            // Neither pass increments cursor.index itself, so each pass ends only once the
            // reflected advance call has moved the index up to length.
            cursor.index = 0;
            cipherStep = (cipherPhase + 51) % 128;
            Throwable failure;
            while (true) {
                int position = cursor.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    // The first pass left the index at length, so it must be reset before the
                    // second pass reads decoded from the start.
                    cursor.index = 0;
                    while (true) {
                        int charPosition = cursor.index;
                        if (charPosition >= length) {
                            String result = new String(chars);
                            cipherPhase = (cipherStep + 103) % 128;
                            out[0] = result;
                            return;
                        }
                        // The narrowing cast keeps only the low 16 bits of each decoded long.
                        chars[charPosition] = (char) (int) decoded[charPosition];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            // The method is looked up by reflection on first use only; later calls
                            // take it from the shared cache under the same key.
                            Object method = cache.get(-788874457);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(1652
                                        - (ViewConfiguration.getTouchSlop() >> 8),
                                        TextUtils.indexOf("", '0', 0, 0) + 20, (char) View.resolveSize(0, 0));
                                byte indexSeed = (byte) 0;
                                byte valueSeed = (byte) (indexSeed + 1);
                                Object[] name = new Object[1];
                                decodeMethodName(indexSeed, valueSeed, (byte) (valueSeed - 1), name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        cipherPhase = (cipherStep + 123) % 128;
                    }
                    break;
                }
                char encoded = encodedChars[offset + position];
                Map cache;
                Long mixed;
                try {
                    Object[] mixArgs = {(int) encoded};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(1653686683);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float minVolume = AudioTrack.getMinVolume();
                        Class owner = (Class) ReflectionCache.loadClass(1653
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19,
                                (char) View.MeasureSpec.getMode(0));
                        byte indexSeed = (byte) 0;
                        byte valueSeed = (byte) indexSeed;
                        Object[] name = new Object[1];
                        decodeMethodName(indexSeed, valueSeed, (byte) valueSeed, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(1653686683, method);
                    }
                    // First step for each character: the raw char goes through a reflected one-int
                    // method, and its boxed Long result feeds the decode call below.
                    mixed = (Long) ((Method) method).invoke(null, mixArgs);
                    mixed.longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long cursorIndex = cursor.index;
                long key64 = FacialRecognitionResults.cipherKey;
                long decodedValue;
                try {
                    // The decode call takes the mixed value, the current cursor index, cipherKey
                    // and the caller's key char, so the same encoded char can decode differently
                    // at different positions.
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = key64;
                    decodeArgs[1] = cursorIndex;
                    decodeArgs[0] = mixed;
                    Object method = cache.get(1765306391);
                    if (method == null) {
                        float length0 = PointF.length(0.0F, 0.0F);
                        Class owner = (Class) ReflectionCache.loadClass(2466
                                - (length0 > 0.0F ? 1 : length0 == 0.0F ? 0 : -1), Gravity.getAbsoluteGravity(0, 0) + 45,
                                (char) (35594 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = owner.getMethod("", parameterTypes);
                        cache.put(1765306391, method);
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, decodeArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                decoded[position] = decodedValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object method = cache.get(-788874457);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass(1652
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16), Color.green(0) + 19,
                                (char) View.resolveSize(0, 0));
                        byte indexSeed = (byte) 0;
                        byte valueSeed = (byte) (indexSeed + 1);
                        Object[] name = new Object[1];
                        decodeMethodName(indexSeed, valueSeed, (byte) (valueSeed - 1), name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-788874457, method);
                    }
                    ((Method) method).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Reflective invoke wraps exceptions thrown by the target, so the cause is rethrown
            // when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a reflected method name from the name table and stores it in {@code out[0]}.
     */
    private static void decodeMethodName(byte indexSeed, byte valueSeed, short lengthSeed, Object[] out) {
        // Builds lengthSeed * 4 + 1 bytes: the first is the starting value and each later one adds
        // the next table delta. With lengthSeed 0, as in both calls here, lastIndex is 0, so the
        // loop stores the starting value and returns at once without reading the table, giving a
        // one-character name.
        int value = 101 - valueSeed * 3;
        byte[] table = methodNameTable;
        int tableIndex = indexSeed * 2 + 4;
        int lastIndex = lengthSeed * 4;
        byte[] nameBytes = new byte[lastIndex + 1];
        int position;
        // When the table is null, the starting value is lastIndex plus the start index rather than
        // 101 - 3 * valueSeed.
        if (table == null) {
            int startIndex = tableIndex;
            position = 0;
            tableIndex++;
            value = lastIndex + startIndex;
        } else {
            position = 0;
        }
        while (true) {
            nameBytes[position] = (byte) value;
            if (position == lastIndex) {
                // The high-byte String constructor with a high byte of 0 maps each byte to the
                // char with the same unsigned low 8 bits.
                out[0] = new String(nameBytes, 0);
                return;
            }
            position++;
            byte delta = table[tableIndex];
            tableIndex++;
            value += delta;
        }
    }

    /**
     * Public and called from the static initializer; calling it again resets the table and seed to
     * the same values.
     */
    public static void initMethodNameTable() {
        methodNameTable = new byte[]{};
        methodNameSeed = 156;
    }

    public static FacialRecognitionResults parse(JSONObject response) {
        int argb = Color.argb(0, 0, 0, 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Pair<String, ResultsStatus> pair = null;
        // TextUtils.indexOf finds nothing in an empty string and returns -1, so the first key is 7
        // characters long, decoded from offset 0 of encodedChars.
        int resultsKeyLength = TextUtils.indexOf("", '0', 0, 0) + 8;
        Object[] resultsKey = new Object[1];
        decodeString(argb, (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 31377), resultsKeyLength, resultsKey);
        // optJSONObject returns null when the key is missing or not an object; the pair then stays
        // null.
        JSONObject resultsObject = response.optJSONObject(((String) resultsKey[0]).intern());
        if (resultsObject != null) {
            int state = flowCounter + 63;
            flowState = state % 128;
            if (state % 2 != 0) {
                JSONUtils.parseStatus(resultsObject);
                throw null;
            }
            // The parsed status pair is what the constructor hands to the base class.
            pair = JSONUtils.parseStatus(resultsObject);
            flowState = (flowCounter + 13) % 128;
        }
        // The second key starts at offset 7, right after the first; its key char is -1 - (-1) = 0,
        // and its length is 12 whenever the edge slop is below 65536.
        int existingUserKeyOffset = TextUtils.indexOf("", '0', 0, 0) + 8;
        char existingUserKeyCipher = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
        int existingUserKeyLength = 12 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] existingUserKey = new Object[1];
        decodeString(existingUserKeyOffset, existingUserKeyCipher, existingUserKeyLength, existingUserKey);
        // optBoolean gives false when the key is absent or its value cannot be read as a boolean,
        // so a missing flag means a new user.
        boolean existingUser = response.optBoolean(((String) existingUserKey[0]).intern());
        return new FacialRecognitionResults(pair, existingUser);
    }

    /**
     * Returns the flag fixed at parse time; the counter updates around it do not change the
     * result.
     */
    public boolean isExistingUser() {
        int state = flowCounter = (flowState + 83) % 128;
        boolean existingUser = this.mExistingUser;
        flowState = (state + 53) % 128;
        return existingUser;
    }

    @Override
    public String toString() {
        // Builds decoded text, then the flag, then a second decoded label, then the base class's
        // overall score, then a closing brace.
        StringBuilder builder = new StringBuilder();
        int prefixOffset = 19 - View.MeasureSpec.makeMeasureSpec(0, 0);
        char prefixCipher = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        // getOffsetBefore returns 0 for offset 0, so the prefix is 39 characters from offset 19.
        int prefixLength = 39 - TextUtils.getOffsetBefore("", 0);
        Object[] prefix = new Object[1];
        decodeString(prefixOffset, prefixCipher, prefixLength, prefix);
        StringBuilder withExistingUser = builder.append(((String) prefix[0]).intern()).append(mExistingUser);
        int scoreLabelOffset = 58 - KeyEvent.normalizeMetaState(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char scoreLabelCipher = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // While the CPU time is positive, the label is 16 characters read from offset 58, since
        // normalizeMetaState(0) is 0.
        int scoreLabelLength = 17 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] scoreLabel = new Object[1];
        decodeString(scoreLabelOffset, scoreLabelCipher, scoreLabelLength, scoreLabel);
        String result = withExistingUser.append(((String) scoreLabel[0]).intern()).append(getOverallScore()).append('}').toString();
        flowCounter = (flowState + 15) % 128;
        return result;
    }

    /**
     * The unchecked cast is erased at runtime, so the original throwable escapes without being
     * wrapped or declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(...), which marks the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
