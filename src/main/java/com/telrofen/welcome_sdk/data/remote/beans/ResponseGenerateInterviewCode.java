/*
 * Wraps one string read from an HTTP JSON response body. The JSON key and the prefix used by
 * toString are built at run time by decodeString rather than written as literals. fromResponse
 * reads and parses the body, decodes the key and builds the instance. decodeString rebuilds a
 * character table through reflectively loaded methods, reverses a pair-wise table substitution and
 * then applies an XOR pass. decodeBytes produces the reflected method names from keyBytes. The
 * static counters are shared mutable state that nearly every method rewrites, with no
 * synchronization.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.stringcipher.runtime.MirroredCipherClassBytes;
import com.stringcipher.runtime.ReflectionCache.MethodRegistry;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are immutable holders of the code string; everything else is static and shared by all
 * instances and threads.
 */
public class ResponseGenerateInterviewCode {
    /**
     * Byte source for decodeBytes, which reads it from index offset * 2 + 4 onward; initKeys
     * assigns it.
     */
    private static byte[] keyBytes;
    private static int keySeed;
    /**
     * previousSlot, nextSlot, counterA and counterB are kept in the range 0 to 127 by the % 128
     * updates spread through the class. Of these, only nextSlot feeds into a result: it chooses
     * the branch of the XOR pass in decodeString.
     */
    private static int previousSlot;
    private static int nextSlot;
    private static int counterA;
    private static int counterB;
    private static char separator;
    private static char[] cipherTable;
    private String interviewCode;

    static {
        initKeys();
        previousSlot = 0;
        nextSlot = 1;
        counterA = 0;
        counterB = 1;
        // Not used directly: decodeString passes it through the reflected int-to-char method, and
        // the returned char becomes the table row width.
        separator = '\uc428';
        // Each char of this array is mapped through the same reflected method on every
        // decodeString call; the static array itself is never replaced.
        cipherTable = new char[]{};
    }

    /**
     * Reads the entire body, parses it as a JSON object and returns a holder for one string field.
     * It throws JSONException if the body is not an object or the key is absent.
     */
    public static ResponseGenerateInterviewCode fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        JSONObject json = new JSONObject(body);
        Object[] key = new Object[1];
        // The framework calls with zero arguments evaluate to 0, so this decodes a string of
        // length 13 with shift 59.
        decodeString(Gravity.getAbsoluteGravity(0, 0) + 13, (byte) (59 - View.MeasureSpec.makeMeasureSpec(0, 0)), "", key);
        // getString converts a non-string value to its string form; intern returns the canonical
        // instance of the decoded key.
        ResponseGenerateInterviewCode code = new ResponseGenerateInterviewCode(json.getString(((String) key[0]).intern()));
        // Starting from counterB = 1 the sum is 38, which is even, so the division below is not
        // reached on that path. It does run whenever counterB is even, because the sum is then
        // odd.
        int counter = counterB + 37;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            // Throws an ArithmeticException when reached
            int trap = 47 / 0;
        }
        return code;
    }

    /**
     * Runs first in the static initializer, before the counters are set. It is public, so callers
     * can also reset the key bytes later.
     */
    public static void initKeys() {
        keyBytes = new byte[]{};
        keySeed = 78;
    }

    /**
     * Private, so fromResponse is the only way to create an instance.
     */
    private ResponseGenerateInterviewCode(String interviewCode) {
        this.interviewCode = interviewCode;
    }

    /**
     * Returns the stored value unchanged; the counter write beside it does not affect the result.
     */
    public final String getInterviewCode() {
        counterB = (counterA + 117) % 128;
        return this.interviewCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        decodeString(ExpandableListView.getPackedPositionType(0L) + 44, (byte) (88 - Color.argb(0, 0, 0, 0)), "", prefix);
        builder.append(((String) prefix[0]).intern());
        builder.append(this.interviewCode);
        builder.append('}');
        String text = builder.toString();
        counterB = (counterA + 73) % 128;
        return text;
    }

    // Decodes an obfuscated string of the given length into result[0].
    private static void decodeString(int length, byte shift, String str, Object[] result) {
        try {
            char[] input = str != null ? str.toCharArray() : null;
            MirroredCipherClassBytes state = new MirroredCipherClassBytes();
            char[] table = cipherTable;
            Throwable failure;
            decode: {
                // The lookup result is stored in MethodRegistry.methodCache under an int key, so
                // the class loading and getMethod run only on the first call that misses the
                // cache. Later calls reuse the Method.
                if (table != null) {
                    nextSlot = (previousSlot + 85) % 128;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char tableChar = table[i];
                        char mapped;
                        try {
                            Object[] args = {(int) tableChar};
                            Map cache = MethodRegistry.methodCache;
                            Object method = cache.get(-1514025697);
                            if (method == null) {
                                // Locates the owning class through the registry, using an offset,
                                // a length and a char computed from framework calls.
                                Class owner = (Class) MethodRegistry.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                        + 2322, Drawable.resolveOpacity(0, 0) + 19,
                                        (char) (TextUtils.indexOf("", '0', 0) + 42594));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeBytes(first, second, (byte) second, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1514025697, method);
                            }
                            // The method is static, so invoke receives null as its target; the
                            // boxed Character result is unboxed into the table.
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedTable[i] = mapped;
                    }
                    previousSlot = (nextSlot + 123) % 128;
                    table = decodedTable;
                }
                char separatorChar = separator;
                char width;
                // width comes from the same int-to-char method as the table. Table cell (row,
                // column) lives at index row * width + column.
                try {
                    Object[] args = {(int) separatorChar};
                    Map cache = MethodRegistry.methodCache;
                    Object method = cache.get(-1514025697);
                    if (method == null) {
                        int classOffset = 2321 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        int classLength = 19 - TextUtils.indexOf("", "", 0, 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class owner = (Class) MethodRegistry.loadClass(classOffset, classLength,
                                (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 42593));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeBytes(first, second, (byte) second, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1514025697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                char[] output = new char[length];
                int pairedLength;
                // With an odd length the last char is decoded alone by subtracting shift; for
                // length 13, pairedLength is 12 and output[12] = input[12] - shift.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (input[pairedLength] - shift);
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    state.index = 0;
                    // Walks the input two chars at a time. state carries the pair and its current
                    // index to the reflected calls, and its row and column fields are read after
                    // them.
                    while (true) {
                        int pairIndex = state.index;
                        if (pairIndex >= pairedLength) {
                            break;
                        }
                        char firstChar = input[pairIndex];
                        state.firstChar = firstChar;
                        char secondChar = input[pairIndex + 1];
                        state.secondChar = secondChar;
                        // Two equal chars are not looked up; each is shifted back by shift alone.
                        if (firstChar == secondChar) {
                            output[pairIndex] = (char) (firstChar - shift);
                            output[pairIndex + 1] = (char) (secondChar - shift);
                        } else {
                            Map cache;
                            int pairResult;
                            try {
                                // The 13-argument call receives state and width. Its int result,
                                // compared with state.secondColumn below, chooses which of three
                                // placement rules decodes the pair.
                                Object[] args = {state, state, (int) width, state, state, (int) width, state, state,
                                        (int) width, state, state, (int) width, state};
                                cache = MethodRegistry.methodCache;
                                Object method = cache.get(-1089970572);
                                if (method == null) {
                                    int classOffset = Color.red(0) + 1027;
                                    float complex = TypedValue.complexToFloat(0);
                                    Class owner = (Class) MethodRegistry.loadClass(classOffset,
                                            27 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
                                            (char) ExpandableListView.getPackedPositionGroup(0L));
                                    byte keyByte = (byte) keyBytes[3];
                                    Object[] name = new Object[1];
                                    decodeBytes((byte) 0, keyByte, (byte) (keyByte - 3), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    cache.put(-1089970572, method);
                                }
                                pairResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // First case: the first char's table index comes from the 11-argument
                            // reflected call, and the second uses row * width + column directly.
                            if (pairResult == secondColumn) {
                                previousSlot = (nextSlot + 69) % 128;
                                int firstIndex;
                                try {
                                    Object[] args = {state, state, (int) width, (int) width, state, state, (int) width,
                                            (int) width, state, (int) width, state};
                                    Object method = cache.get(40541591);
                                    if (method == null) {
                                        Class owner = (Class) MethodRegistry.loadClass(361
                                                - AndroidCharacter.getMirror('0'), KeyEvent.keyCodeFromString("") + 37,
                                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                        byte first = (byte) 0;
                                        byte second = (byte) (first + 2);
                                        Object[] name = new Object[1];
                                        decodeBytes(first, second, (byte) (second - 2), name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = owner.getMethod(methodName, parameterTypes);
                                        cache.put(40541591, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int outIndex = state.index;
                                output[outIndex] = table[firstIndex];
                                output[outIndex + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // When both chars are in the same row, each column moves one step
                                // left and wraps around. Adding width - 1 before % keeps the value
                                // non-negative; with width 5, column 0 becomes 4 and column 3
                                // becomes 2.
                                if (firstRow == secondRow) {
                                    nextSlot = (previousSlot + 77) % 128;
                                    // The shifted columns are also written back into state as well
                                    // as used here.
                                    int shiftedFirstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1)
                                            % width;
                                    int outIndex = state.index;
                                    output[outIndex] = table[firstRow * width + shiftedFirstColumn];
                                    output[outIndex + 1] = table[secondRow * width + shiftedSecondColumn];
                                } else {
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int outIndex = state.index;
                                    output[outIndex] = table[firstRow * width + secondColumn];
                                    output[outIndex + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Advances past the pair. Because pairedLength is even, the loop ends
                        // exactly at it.
                        state.index += 2;
                    }
                }
                // The loop writes only previousSlot, so the parity of nextSlot + 25 is the same on
                // every pass. An even sum XORs each char with 0x359a. An odd sum XORs position 0
                // with 0x1367 and then jumps by 76, which leaves later chars untouched for lengths
                // up to 76.
                int position = 0;
                while (position < length) {
                    int parity = nextSlot + 25;
                    previousSlot = parity % 128;
                    if (parity % 2 != 0) {
                        output[position] ^= 0x1367;
                        position += 76;
                        continue;
                    }
                    output[position] ^= 0x359a;
                    position++;
                }
                result[0] = new String(output);
                return;
            }
            // Reflection wraps exceptions thrown by the invoked method; throwing the cause
            // surfaces the underlying error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets checked throwables escape a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes a name from keyBytes into result[0].
    private static void decodeBytes(int offset, int seed, short count, Object[] result) {
        int keyIndex = offset * 2 + 4;
        int length = count * 2 + 1;
        byte[] key = keyBytes;
        int value = seed + 102;
        byte[] decoded = new byte[length];
        decode: {
            int written;
            int step;
            // Without a key array the first subtraction uses keyIndex itself as the step, and the
            // first byte is not seed + 102.
            if (key == null) {
                written = 0;
                step = keyIndex;
            } else {
                decoded[0] = (byte) value;
                written = 1;
                if (written == length) {
                    break decode;
                }
                step = key[keyIndex];
            }
            while (true) {
                keyIndex++;
                value -= step;
                // The narrowing cast keeps only the low 8 bits, so the running value may wrap past
                // the byte range.
                decoded[written++] = (byte) value;
                if (written == length) {
                    break;
                }
                step = key[keyIndex];
            }
        }
        // The hibyte constructor turns each byte into a char from 0 to 255 with a high byte of
        // zero.
        result[0] = new String(decoded, 0);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
