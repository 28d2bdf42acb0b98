/*
 * Wraps one confidence value read from a JSON response body and uses -1.0 when the field is
 * absent. parse consumes the body and gets a key from decryptString; only when the object has that
 * key does it read a double under a second key from another decryptString call. decryptString
 * copies its text and salt arguments into working arrays. For each char of its result argument it
 * calls three static methods found by reflection and cached in ReflectionCache.methodCache; these
 * update a shared CipherState, whose output is XORed into that char along with three static seeds.
 * The static counters are shared by all instances.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;

import com.stringdecoder.runtime.CipherState;
import com.stringdecoder.runtime.reflection.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ResponseVerifyFace {

    private static byte[] encodedBytes;

    private static int keySeed;

    // Counters that drive the opaque branches below.
    private static int cursor;
    private static int cursorStep;
    private static int position;
    private static int position0;

    /**
     * seed0, seed and tag are each XORed with the same 64-bit constant inside decryptString, and
     * the results are folded into every output char.
     */
    private static long seed0;

    private static int seed;

    private static char tag;

    private double confidence;

    static {
        initStatics();
        // cursor changes only when salt is non-null: it becomes cursorStep + 19, where cursorStep
        // = cursor + 119. That is a net 138, or 10 mod 128, so cursor stays even from its start of
        // 0.
        cursor = 0;
        cursorStep = 1;
        position = 0;
        // position stays even and position0 stays odd, because every assignment to one adds an odd
        // constant to the other and mod 128 keeps parity. parse therefore sees an odd step, while
        // getConfidence and toString see even ones, so none of their guarded branches run. For
        // example, a first parse with the key present sets position0 to 25 and then to 75.
        position0 = 1;
        seed0 = 2362606074400728338L;
        seed = -873246278;
        tag = '\ue512';
    }

    public ResponseVerifyFace(double confidence) {
        this.confidence = confidence;
    }

    /**
     * Decodes an obfuscated string; the decoding steps are resolved by reflection.
     */
    private static void decryptString(final int difficulty, char diff, String text, String salt, String result, Object[] resultHolder) {
        // Any Throwable from the body, including the unwrapped cause of a reflective failure,
        // leaves through rethrow unchanged.
        try {
            int step = cursor;
            cursorStep = (step + 23) % 128;
            char[] array0;
            if (result != null) {
                // step is cursor + 81, which is odd because cursor stays even, so the else branch
                // is the one that runs.
                step += 81;
                cursorStep = step % 128;
                if (step % 2 == 0) {
                    array0 = result.toCharArray();
                    int unused = 40 / 0;
                } else {
                    array0 = result.toCharArray();
                }
            } else {
                array0 = null;
            }
            char[] array2;
            if (salt != null) {
                cursorStep = (cursor + 119) % 128;
                array2 = salt.toCharArray();
                cursor = (cursorStep + 19) % 128;
            } else {
                array2 = null;
            }
            char[] array1;
            if (text != null) {
                cursorStep = (cursor + 81) % 128;
                array1 = text.toCharArray();
            } else {
                array1 = null;
            }
            CipherState state = new CipherState();
            // in0 and in1 are working copies sized like text and salt. Each round rewrites
            // in0[second] and in1[second], so later rounds read values that were already mixed.
            char[] in0 = new char[array1.length];
            char[] in1 = new char[array2.length];
            System.arraycopy(array1, 0, in0, 0, in0.length);
            System.arraycopy(array2, 0, in1, 0, in1.length);
            // diff and difficulty enter the result only here: diff through the first text char and
            // difficulty through the third salt char. Every later round then reads these shifted
            // values.
            in0[0] ^= diff;
            in1[2] += (char) difficulty;
            char[] out = new char[array0.length];
            state.index = 0;
            // This loop advances state.index itself at the end of each round, after the reflective
            // calls that receive state.
            while (state.index < array0.length) {
                Map map;
                int first;
                int second;
                try {
                    Object[] args = {state};
                    map = ReflectionCache.methodCache;
                    Object method = map.get(-1902016823);
                    // On the first miss, the class is loaded, the name is built by buildString,
                    // and the Method is cached under the same key for all later rounds and calls.
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(694
                                - View.getDefaultSize(0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 62,
                                (char) (46948 - KeyEvent.keyCodeFromString("")));
                        byte b = (byte) 1;
                        byte b0 = (byte) (b - 1);
                        Object[] name = new Object[1];
                        buildString(b, b0, (byte) b0, name);
                        method = type.getMethod((String) name[0], Object.class);
                        map.put(-1902016823, method);
                    }
                    // first and second are Integer results from two one-argument methods on state.
                    // first indexes in1, while second indexes both in0 and in1, so both values
                    // must fall inside those arrays.
                    first = (Integer) ((Method) method).invoke(null, args);
                    Object[] nextArgs = {state};
                    Object nextMethod = map.get(-1288588362);
                    if (nextMethod == null) {
                        int classId = 2466 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        nextMethod = ((Class) ReflectionCache.loadClass(classId,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 44,
                                (char) (View.resolveSize(0, 0) + 35594))).getMethod("", Object.class);
                        map.put(-1288588362, nextMethod);
                    }
                    second = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                } catch (Throwable e) {
                    throw causeOf(e);
                }
                // in0 is read at index % 4, so the rounds cycle through its first four chars; the
                // char is scaled by 32718 in int arithmetic.
                int nDiff = in0[state.index % 4] * 32718;
                char saltChar = in1[first];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) saltChar;
                    args[1] = nDiff;
                    args[0] = state;
                    // This method takes state and the two ints, and its return value is ignored.
                    // Its effect therefore reaches this loop only through state, which is read
                    // later as state.output.
                    Object method = map.get(938468053);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(2009
                                - TextUtils.getOffsetBefore("", 0),
                                44 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 42575));
                        byte b = (byte) 0;
                        byte b0 = (byte) b;
                        Object[] name = new Object[1];
                        buildString(b, b0, (byte) b0, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        method = type.getMethod(methodName, parameterTypes);
                        map.put(938468053, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw causeOf(e);
                }
                int nStep = in0[second] * 32718;
                // in1 is a local array that the preceding call never receives, so stepChar always
                // equals saltChar.
                char stepChar = in1[first];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) stepChar;
                    args[0] = nStep;
                    Object method = map.get(771421069);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class type = (Class) ReflectionCache.loadClass((zoomControlsTimeout < 0L
                                ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 185,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 25,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 56733));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod("", parameterTypes);
                        map.put(771421069, method);
                    }
                    // The mixing method takes two ints and returns a boxed Character, which is
                    // unboxed here.
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw causeOf(e);
                }
                // Order matters here: in1[second] takes the mixed char first, and then in0[second]
                // and output both take state.output. Index reads in later rounds see both writes.
                in1[second] = mixed;
                char output = in0[second] = state.output;
                int index = state.index;
                // Each output char is state.output XOR the result argument's char at the same
                // index XOR the three seed terms. The outer char cast keeps only the low 16 bits
                // of this long.
                out[index] = (char) (int) (output ^ array0[index]
                        ^ (seed0 ^ 0x20c9a9b500d5e512L)
                        ^ (int) (seed ^ 0x20c9a9b500d5e512L)
                        ^ (char) (int) (tag ^ 0x20c9a9b500d5e512L));
                state.index = index + 1;
            }
            resultHolder[0] = new String(out);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Builds a String from arrayLen = 1 - nullifier * 3 bytes. The first byte is moves + 114, and
     * each later byte subtracts the next encodedBytes entry. Every shown call passes nullifier 0
     * and size 0, so only one byte is written and encodedBytes is never read. With moves = 1 the
     * byte is 115, and with moves = 0 it is 114.
     */
    private static void buildString(byte moves, byte nullifier, int size, Object[] result) {
        byte[] array0 = encodedBytes;
        int arrayLen = 1 - nullifier * 3;
        int value = moves + 114;
        int offset = size * 2 + 4;
        byte[] infomessage = new byte[arrayLen];
        int moveDist;
        if (array0 == null) {
            moveDist = 0;
            offset++;
            value += -arrayLen;
        } else {
            moveDist = 0;
        }
        while (true) {
            infomessage[moveDist] = (byte) value;
            if (++moveDist == arrayLen) {
                // With high byte 0, the String(byte[], int) constructor maps each byte to one
                // char.
                result[0] = new String(infomessage, 0);
                return;
            }
            int delta = -array0[offset];
            offset++;
            value += delta;
        }
    }

    public static void initStatics() {
        encodedBytes = new byte[]{};
        keySeed = 14;
    }

    /**
     * string() reads and closes the body, so it cannot be read again. A malformed body makes the
     * JSONObject constructor throw JSONException.
     */
    public static ResponseVerifyFace parse(ResponseBody responseBody) throws IOException, JSONException {
        String json = responseBody.string();
        JSONObject root = new JSONObject(json);
        int trimmedLength = TextUtils.getTrimmedLength("");
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char diff = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        Object[] key = new Object[1];
        decryptString(trimmedLength, diff, "", "\0\0\0\0",
                "", key);
        double confidence;
        // The first key only decides whether a read happens. The value itself is read under a
        // second key, built with its own difficulty and diff.
        if (root.has(((String) key[0]).intern())) {
            int step = position + 25;
            position0 = step % 128;
            int difficulty = -1 - MotionEvent.axisFromString("");
            double valueDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char valueDiff = (char) (valueDegrees > 0.0 ? 1 : valueDegrees == 0.0 ? 0 : -1);
            Object[] valueKey = new Object[1];
            decryptString(difficulty, valueDiff, "", "\0\0\0\0",
                    "", valueKey);
            // getDouble throws JSONException when the value is neither a number nor a numeric
            // string.
            confidence = root.getDouble(((String) valueKey[0]).intern());
        } else {
            position = (position0 + 93) % 128;
            // -1.0 marks an absent field, so a present value of -1.0 looks the same to callers.
            confidence = -1.0;
        }
        ResponseVerifyFace face = new ResponseVerifyFace(confidence);
        int step = position + 75;
        position0 = step % 128;
        if (step % 2 == 0) {
            int unused = 59 / 0;
        }
        return face;
    }

    public double getConfidence() {
        int current = position0;
        // The field is read before the counter update. Because position0 is always odd, step is
        // even and the division never runs.
        double confidence = this.confidence;
        int step = current + 67;
        position = step % 128;
        if (step % 2 != 0) {
            int unused = 45 / 0;
        }
        return confidence;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        char diff = (char) (52544 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        Object[] prefix = new Object[1];
        decryptString(makeMeasureSpec, diff, "", "\0\0\0\0",
                "",
                prefix);
        // The output is the string from decryptString, then confidence as
        // StringBuilder.append(double) formats it, then a closing brace.
        String text = sb.append(((String) prefix[0]).intern()).append(confidence).append('}').toString();
        int step = position0 + 85;
        position = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return text;
    }

    // Prefers the cause of a failed reflective call.
    private static Throwable causeOf(Throwable thrown) {
        // Method.invoke wraps a target's failure in InvocationTargetException, and one level is
        // unwrapped here. A throwable with no cause is returned unchanged.
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause. The return type
     * exists only so callers can write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
