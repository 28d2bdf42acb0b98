/*
 * Parses a JSON response body into an object holding a label, an active flag, a count and a
 * weight, and renders those four fields back as text. The JSON keys and the text separators are
 * not literals: each one is built at run time by decodeString into a one-element array and then
 * interned. decodeString maps a character table and derives a shift through static methods it
 * loads by reflection, then decodes its input from back to front. Those methods are cached in
 * ReflectionCache.methodCache under fixed integer keys, so the loading work happens only on the
 * first miss for each key. The static counters are rewritten modulo 128 by several methods and
 * shared by every instance, with no locking in this class.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.runtime.strings.DecodeCursor;
import com.runtime.strings.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bean holding compareId API response data.
 */
public class ResponseCompareId {
    /**
     * Read by decodeLiteral as the run of values subtracted one per output byte; initKeys sets it.
     */
    private static byte[] keyBytes;
    private static int literalBase;
    private static int indexB;
    private static int indexA;
    /**
     * callCount and callCountStep are each recomputed from the other modulo 128 by fromBody,
     * toString, isActive and getRatio, so the result of a getter depends on which of these ran
     * before it.
     */
    private static int callCount;
    private static int callCountStep;
    /**
     * Passed to a reflected method whose Integer result is the shift subtracted from every decoded
     * character.
     */
    private static int decodeKey;
    /**
     * Flags that pick which input decodeString reads; the byte branch is tested first and returns
     * when it runs.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * Lookup table indexed by an input element adjusted by offset; decodeString maps a copy of it
     * before use and never writes it back.
     */
    private static char[] charTable;

    /**
     * The Label.
     */
    private String label = null;
    /**
     * The Active.
     */
    private boolean active = false;
    /**
     * The Count.
     */
    private int count = 0;
    private double weight = -1.0d;

    static {
        // initKeys runs first so keyBytes is set before any decodeLiteral call can read it.
        initKeys();
        indexB = 0;
        indexA = 1;
        callCount = 0;
        callCountStep = 1;
        decodeKey = -1638656787;
        useCharInput = true;
        useByteInput = true;
        charTable = new char[]{};
    }

    public ResponseCompareId() {
    }

    /**
     * Private and called only from fromBody, after all four values have been parsed.
     */
    private ResponseCompareId(String label2, boolean active2, int count2, double weight2) {
        this.label = label2;
        this.active = active2;
        this.count = count2;
        this.weight = weight2;
    }

    /**
     * Calling this again resets keyBytes and literalBase for every later decode.
     */
    public static void initKeys() {
        keyBytes = new byte[]{};
        literalBase = 58;
    }

    /**
     * From body response compare id.
     *
     * @param body the body
     * @return the response compare id
     * @throws IOException   the io exception
     * @throws JSONException the json exception
     */
    public static ResponseCompareId fromBody(ResponseBody body) throws IOException, JSONException {
        // Reads the whole body into memory; JSONObject throws JSONException unless the text is a
        // JSON object.
        JSONObject obj = new JSONObject(body.string());
        Object[] objArr = new Object[1];
        // The offset comes from platform calls that yield a constant here; for example
        // Color.green(0) is 0, so the offset is 127.
        decodeString(null, "", null, Color.green(0) + 127, objArr);
        // The opt getters return defaults ("", false, 0, NaN) when a key is missing, so an absent
        // field never throws.
        String parsedLabel = obj.optString(((String) objArr[0]).intern());
        Object[] objArr2 = new Object[1];
        decodeString(null, "", null, MotionEvent.axisFromString("") + 128, objArr2);
        boolean parsedActive = obj.optBoolean(((String) objArr2[0]).intern());
        Object[] objArr3 = new Object[1];
        decodeString(null, "", null, TextUtils.indexOf("", "") + 127, objArr3);
        int parsedCount = obj.optInt(((String) objArr3[0]).intern());
        Object[] objArr4 = new Object[1];
        decodeString(null, "", null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), objArr4);
        ResponseCompareId response = new ResponseCompareId(parsedLabel, parsedActive, parsedCount, obj.optDouble(((String) objArr4[0]).intern()));
        // Advances the shared counter only after the response has been fully built.
        callCount = (callCountStep + 21) % 128;
        return response;
    }

    /**
     * Is active boolean.
     *
     * @return the boolean
     */
    public final boolean isActive() {
        // When callCountStep is 1, tick is 100. That is even, so the method returns active and
        // callCount becomes 100. An odd tick reaches throw null, which raises a
        // NullPointerException.
        int tick = callCountStep + 99;
        callCount = tick % 128;
        if (tick % 2 != 0) {
            throw null;
        }
        return this.active;
    }


    /**
     * Gets ratio.
     *
     * @return the ratio
     */
    public final double getRatio() {
        // The parity check is the reverse of isActive: when callCount is 0, tick is 111, which is
        // odd, so weight is returned and callCountStep becomes 111.
        int tick = callCount + 111;
        callCountStep = tick % 128;
        if (tick % 2 == 0) {
            throw null;
        }
        return this.weight;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        // Fields are appended in the order label, active, count, weight, each after a decoded
        // separator. The label is followed by a quote, and the text ends with a brace.
        decodeString(null, "", null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), objArr);
        StringBuilder append = sb.append(((String) objArr[0]).intern()).append(this.label).append('\'');
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArr2 = new Object[1];
        // The sign of the maximum volume plus 126 gives 127, because AudioTrack.getMaxVolume
        // returns 1.0.
        decodeString(null, "", null, (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 126, objArr2);
        StringBuilder append2 = append.append(((String) objArr2[0]).intern()).append(this.active);
        Object[] objArr3 = new Object[1];
        decodeString(null, "", null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objArr3);
        StringBuilder append3 = append2.append(((String) objArr3[0]).intern()).append(this.count);
        Object[] objArr4 = new Object[1];
        decodeString(null, "", null, KeyEvent.getDeadChar(0, 0) + 127, objArr4);
        String text = append3.append(((String) objArr4[0]).intern()).append(this.weight).append('}').toString();
        callCountStep = (callCount + 23) % 128;
        return text;
    }

    /**
     * Decodes an encoded string into {@code result[0]}, reading from the input selected by the static flags.
     */
    private static void decodeString(String charInput, String byteInput, int[] intInput, int offset, Object[] result) {
        // Any failure inside, including checked reflection exceptions, leaves this method
        // unchecked through rethrow.
        try {
            byte[] bytes = null;
            if (byteInput != null) {
                indexB = (indexA + 69) % 128;
                bytes = byteInput.getBytes("");
                indexA = (indexB + 79) % 128;
            }
            char[] chars = charInput != null ? charInput.toCharArray() : null;
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            Throwable failure;
            decoding: {
                // Each table entry is passed through a reflected static method taking an int and
                // returning a Character. The mapped copy replaces table for this call only.
                if (table != null) {
                    indexB = (indexA + 91) % 128;
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int j = 0; j < length; j++) {
                        char c = table[j];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            // On a cache miss, the class is loaded from three numeric arguments
                            // and the method name is built by decodeLiteral. The method is then
                            // stored, so later calls skip this block.
                            Object method = map.get(-1763363349);
                            if (method == null) {
                                int classId = TextUtils.getOffsetBefore("", 0) + 1633;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The middle argument is 19 whenever elapsed realtime is positive,
                                // being its sign plus 18.
                                Class cls = (Class) ReflectionCache.loadClass(classId,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18,
                                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1));
                                byte lengthSeed = (byte) 0;
                                byte valueSeed = (byte) lengthSeed;
                                Object[] name = new Object[1];
                                // With a length seed of 0, decodeLiteral writes a single byte and
                                // returns before it reads keyBytes, so the name has one character.
                                decodeLiteral(lengthSeed, valueSeed, (byte) (valueSeed - 1), name);
                                method = cls.getMethod((String) name[0], int.class);
                                map.put(-1763363349, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        mapped[j] = charValue;
                    }
                    table = mapped;
                }
                // The shift is computed once per call and applied to every output character.
                int key = decodeKey;
                int shift;
                try {
                    Object[] args = {key};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1500060959);
                    if (method == null) {
                        int classId = 2215 - (ViewConfiguration.getTouchSlop() >> 8);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class cls = (Class) ReflectionCache.loadClass(classId,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18,
                                (char) TextUtils.getOffsetBefore("", 0));
                        byte lengthSeed = (byte) 0;
                        byte valueSeed = (byte) (lengthSeed + 1);
                        Object[] name = new Object[1];
                        decodeLiteral(lengthSeed, valueSeed, (byte) -valueSeed, name);
                        method = cls.getMethod((String) name[0], int.class);
                        map.put(-1500060959, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                // Position p reads the input from the end, for example bytes[2] when p is 0 and
                // the length is 3. The result is the table entry at that byte plus offset, minus
                // shift.
                if (useByteInput) {
                    int tick = indexB + 101;
                    // Updates the shared index counter whichever way the parity falls.
                    indexA = tick % 128;
                    char[] decoded;
                    if (tick % 2 == 0) {
                        decoded = new char[cursor.length = bytes.length];
                    } else {
                        decoded = new char[cursor.length = bytes.length];
                    }
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int length = cursor.length;
                        if (position >= length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        indexA = (indexB + 117) % 128;
                        decoded[position] = (char) (table[bytes[length - 1 - position] + offset] - shift);
                        // Nothing else in this loop changes cursor.position, so the loop ends only
                        // because the reflected two-argument method, given the cursor twice,
                        // advances it.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-804549820);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass((maxVolume > 0.0F ? 1
                                        : maxVolume == 0.0F ? 0 : -1) + 210, TextUtils.indexOf("", "", 0, 0) + 41,
                                        (char) View.getDefaultSize(0, 0))).getMethod("", Object.class, Object.class);
                                map.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                }
                // Reached only when useByteInput is false. The offset is subtracted instead of
                // added, and the loop moves its own position through next rather than through a
                // reflected call.
                if (!useCharInput) {
                    int next = 0;
                    char[] decoded = new char[cursor.length = intInput.length];
                    while (true) {
                        cursor.position = next;
                        int position = cursor.position;
                        int length = cursor.length;
                        if (position >= length) {
                            break;
                        }
                        decoded[position] = (char) (table[intInput[length - 1 - position] - offset] - shift);
                        next = position + 1;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Character input: the parity of indexB plus 15 chooses between two formulas. The
                // odd case matches the int branch, reading from the end and subtracting offset and
                // shift.
                char[] decoded = new char[cursor.length = chars.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int length = cursor.length;
                    if (position >= length) {
                        result[0] = new String(decoded);
                        return;
                    }
                    int tick = indexB + 15;
                    indexA = tick % 128;
                    if (tick % 2 == 0) {
                        decoded[position] = (char) (table[chars[length << 1 << position] << offset] >>> shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-804549820);
                            if (method == null) {
                                // Both cases here share the cursor-advancing method cached under
                                // the same key as the byte branch, so whichever path loads it
                                // first serves the others.
                                method = ((Class) ReflectionCache.loadClass(211
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        TextUtils.getOffsetBefore("", 0) + 41, (char) View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // Leaving the while loop also reaches the end of the labeled block, so
                            // control falls through to the failure handling below.
                            failure = t;
                            break;
                        }
                    } else {
                        decoded[position] = (char) (table[chars[length - 1 - position] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-804549820);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int classId = 211 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                int classSize = 40 - TextUtils.indexOf("", '0');
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(classId, classSize,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                }
            }
            // Method.invoke wraps errors thrown by the target, so the underlying cause is thrown
            // when one is present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Writes 1 - 2 * lengthSeed bytes and stops when pos equals -2 * lengthSeed. For example, a
     * lengthSeed of -1 gives three bytes. The first byte is 121 - 2 * valueSeed, and each later
     * byte subtracts keyBytes[index], with index starting at indexSeed + 5.
     */
    private static void decodeLiteral(byte lengthSeed, byte valueSeed, int indexSeed, Object[] result) {
        int doubled = lengthSeed * 2;
        int index = indexSeed + 4;
        int value = 121 - valueSeed * 2;
        byte[] key = keyBytes;
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        int pos;
        // Without a key table, the first value is also lowered by indexSeed + 4 before it is
        // written.
        if (key == null) {
            value += -index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                // The hibyte constructor builds each char as (0 << 8) | (b & 0xff), so each byte
                // becomes one char from 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            value += -key[index];
            pos = nextPos;
        }
    }

    /**
     * Throws the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates unchanged. The
        // return type lets callers write throw rethrow(th) to end a path.
        throw (T) thrown;
    }
}
