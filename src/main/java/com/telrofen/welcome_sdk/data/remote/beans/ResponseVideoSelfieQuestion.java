/*
 * Holds three strings taken from a JSON response and builds them in create, which looks up each
 * value by a key produced at runtime by decodeString rather than written as a literal.
 * decodeString reaches helper methods through reflection: it loads their classes with
 * Loader.loadClass, rebuilds their names with buildDecodedString, and caches each Method in
 * Loader.cache under a fixed integer so later calls reuse it. The static tables, masks and seeds
 * it reads are set by the static initializer through initEncodedData and initConstants, so they
 * are in place before create can run. Failures from the reflective calls are unwrapped and
 * rethrown unchecked through rethrow.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shared.decoding.DecoderState;
import com.shared.decoding.ReflectionCache.Loader;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * Instances are made only by create; the three fields are set once in the constructor and read
 * through the getters.
 */
public class ResponseVideoSelfieQuestion {
    /**
     * Value read with the first decoded key; optString yields an empty string, not null, when the
     * key is missing.
     */
    private String fieldOne;
    /**
     * Value read with the second decoded key.
     */
    private String fieldTwo;
    /**
     * Value read with the third decoded key.
     */
    private String fieldThree;

    /**
     * Private so that create, which does the JSON parsing, is the only way to build an instance.
     */
    private ResponseVideoSelfieQuestion(String fieldOne, String fieldTwo, String fieldThree) {
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
    }

    /**
     * Returns the second JSON value and also advances the shared static counters, which the other
     * getters and create read and write as well.
     */
    public final String getFieldTwo() {
        int state = counterA = (counterB + 27) % 128;
        String value = this.fieldTwo;
        int next = state + 109;
        counterB = next % 128;
        if (next % 2 == 0) {
            int unused = 90 / 0;
        }
        return value;
    }

    public final String getFieldThree() {
        int next = counterA + 77;
        counterB = next % 128;
        String value;
        if (next % 2 == 0) {
            value = this.fieldThree;
            int unused = 57 / 0;
        } else {
            value = this.fieldThree;
        }
        return value;
    }

    public final String getFieldOne() {
        int next = counterA + 101;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.fieldOne;
    }

    /**
     * Byte table read by decodeString on its table path; each entry is XORed with the shared long
     * constant, and only the low eight bits are kept.
     */
    private static byte[] byteTable;

    /**
     * Step counter updated modulo 128, so it stays in 0 to 127; decodeString changes it but does
     * not build its result from it.
     */
    private static int loopStateA;

    /**
     * Passed with length to the reflective index lookup, and, once XORed with the long constant,
     * added to the start position and to the short-table index.
     */
    private static int seedOffset;

    private static int loopStateB;

    private static int counterB;

    private static int counterA;

    // Decodes an obfuscated string and stores it in out[0].
    private static void decodeString(byte keyByte, short keyShort, int count, int offset, int length, Object[] out) {
        // Any throwable, including an unwrapped cause, reaches the outer catch and leaves through
        // rethrow, so callers see it unchecked.
        try {
            // Carries the position, step, current character and previous character across the
            // reflective call and the loop below.
            DecoderState decoderState = new DecoderState();
            StringBuilder stringBuilder = new StringBuilder();
            int maskValue = mask;
            Throwable failure;
            // Every failure breaks out of this block with failure set, while normal completion
            // returns from inside it, so the code after the block runs only on error.
            decode: {
                int strLen;
                try {
                    Object[] args = new Object[2];
                    args[1] = maskValue;
                    args[0] = count;
                    Map cache = Loader.cache;
                    // Lookups are cached by a fixed integer key; the index lookup below reuses
                    // this key, so both calls share one Method that takes two ints.
                    Object method = cache.get(987608931);
                    if (method == null) {
                        // The class holding the helper is loaded by Loader.loadClass, and the
                        // method name is rebuilt by buildDecodedString from encodedData.
                        Class type = (Class) Loader.loadClass((ViewConfiguration.getFadingEdgeLength()
                                >> 16) + 2053, 27 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (17938 - Drawable.resolveOpacity(0, 0)));
                        byte first = (byte) (encodedData[1] + 1);
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        buildDecodedString(first, second, (byte) (second + 3), name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(methodName, parameterTypes);
                        cache.put(987608931, method);
                    }
                    // The helper's result for count and mask picks the length source: -1 selects
                    // the table path below, and any other value is used as the length directly.
                    strLen = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                boolean useTable;
                if (strLen == -1) {
                    loopStateB = (loopStateA + 61) % 128;
                    useTable = true;
                } else {
                    loopStateA = (loopStateB + 123) % 128;
                    useTable = false;
                }
                if (useTable) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int len = table.length;
                        byte[] decodedTable = new byte[len];
                        // Each table byte goes through a second cached helper that takes one int
                        // and returns a Byte.
                        for (int itr = 0; itr < len; itr++) {
                            byte item = table[itr];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) item};
                                Map cache = Loader.cache;
                                Object method = cache.get(-1065010498);
                                if (method == null) {
                                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class type = (Class) Loader.loadClass(2100
                                            - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                                            19 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1),
                                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 3384));
                                    byte first = encodedData[1];
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    buildDecodedString(second, (byte) second, (byte) -first, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-1065010498, method);
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decodedTable[itr] = decodedByte;
                        }
                        table = decodedTable;
                    }
                    // With a table, the length is the table entry at the index the helper returns
                    // for length and seedOffset; without one, it is the shortTable entry at length
                    // plus the decoded seedOffset. Both branches add the decoded mask.
                    if (table != null) {
                        byte[] originalTable = byteTable;
                        int seed = seedOffset;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = seed;
                            args[0] = length;
                            Map cache = Loader.cache;
                            Object method = cache.get(987608931);
                            if (method == null) {
                                Class type = (Class) Loader.loadClass(2053
                                        - KeyEvent.keyCodeFromString(""), -16777189 - Color.rgb(0, 0, 0),
                                        (char) (17937 - (byte) KeyEvent.getModifierMetaStateMask()));
                                byte first = (byte) (encodedData[1] + 1);
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                buildDecodedString(first, second, (byte) (second + 3), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod(methodName, parameterTypes);
                                cache.put(987608931, method);
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // Casting the XOR result to int and then to byte keeps the low eight bits,
                        // and the sum with the mask is cut to a byte again, so the length here
                        // lies in -128 to 127.
                        strLen = (byte) ((byte) (int) (originalTable[index] ^ 0x97e04f84f447bd80L)
                                + (int) (mask ^ 0x97e04f84f447bd80L));
                    } else {
                        strLen = (short) ((short) (int) (shortTable[length
                                + (int) (seedOffset ^ 0x97e04f84f447bd80L)]
                                ^ 0x97e04f84f447bd80L)
                                + (int) (mask ^ 0x97e04f84f447bd80L));
                    }
                }
                // A length of zero or less skips decoding, and out[0] receives an empty string.
                if (strLen > 0) {
                    // The read position starts at the last entry of this string's span and moves
                    // backward, and the table path starts one entry further. For example, length
                    // 10, strLen 4 and a decoded seed of 0 give 12, or 13 on the table path.
                    int strEnd = length + strLen - 2
                            + (int) (seedOffset ^ 0x97e04f84f447bd80L);
                    int extra;
                    if (useTable) {
                        loopStateB = (loopStateA + 87) % 128;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    decoderState.position = strEnd + extra;
                    int offsetValue = offsetSeed;
                    Object result;
                    // The third helper receives the state, offset, offsetSeed and the builder; its
                    // returned object is cast to StringBuilder, and the state's current character
                    // is appended to it as the first character.
                    try {
                        Object[] args = new Object[4];
                        args[3] = stringBuilder;
                        args[2] = offsetValue;
                        args[1] = offset;
                        args[0] = decoderState;
                        Map cache = Loader.cache;
                        Object method = cache.get(-1143837190);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class type = (Class) Loader.loadClass((pointLength > 0.0F ? 1
                                    : pointLength == 0.0F ? 0 : -1) + 2118, (byte) KeyEvent.getModifierMetaStateMask() + 43,
                                    (char) (16437 - TextUtils.lastIndexOf("", '0', 0, 0)));
                            byte first = (byte) (encodedData[1] + 1);
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            buildDecodedString(first, second, (byte) second, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-1143837190, method);
                        }
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) result).append(decoderState.current);
                    // Each later character is a delta on the previous one, so previous must be set
                    // before the loop starts.
                    decoderState.previous = decoderState.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int len = table.length;
                        byte[] decodedTable = new byte[len];
                        for (int itr = 0; itr < len; itr++) {
                            loopStateB = (loopStateA + 29) % 128;
                            decodedTable[itr] = (byte) (int) (table[itr] ^ 0x97e04f84f447bd80L);
                        }
                        table = decodedTable;
                    }
                    boolean hasTable = table != null;
                    // Step starts at 1 because the first character is already appended, so the
                    // loop adds strLen - 1 more characters.
                    decoderState.step = 1;
                    while (decoderState.step < strLen) {
                        if (hasTable) {
                            // Each step reads one entry and moves the position down by one; the
                            // new character is previous plus ((entry + keyShort) XOR keyByte). For
                            // example, previous 'a' (97), entry 3, keyShort 2 and keyByte 0 give
                            // 97 + 5 = 'f'.
                            byte decodedByte = (byte) (int) (byteTable[decoderState.position--]
                                    ^ 0x97e04f84f447bd80L);
                            decoderState.current = (char) (decoderState.previous + ((byte) (decodedByte + keyShort) ^ keyByte));
                        } else {
                            // The same rule for the short table, with the sum truncated to a short
                            // instead of a byte.
                            short decodedShort = (short) (int) (shortTable[decoderState.position--] ^ 0x97e04f84f447bd80L);
                            decoderState.current = (char) (decoderState.previous + ((short) (decodedShort + keyShort) ^ keyByte));
                        }
                        stringBuilder.append(decoderState.current);
                        decoderState.previous = decoderState.current;
                        decoderState.step++;
                    }
                }
                // The caller reads the decoded text from out[0].
                out[0] = stringBuilder.toString();
                return;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is rethrown when present, and otherwise the throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wider table used when the byte table is absent; entries are decoded with the same XOR,
     * keeping the low sixteen bits.
     */
    private static short[] shortTable;

    // Builds a method name from encodedData and stores it in out[0].
    private static void buildDecodedString(int lengthSeed, int indexSeed, short valueSeed, Object[] out) {
        // The output has 1 - 2 * lengthSeed bytes, so lengthSeed must be zero or negative. The
        // first byte is valueSeed + 117, and each next byte adds the following encodedData entry,
        // starting at indexSeed * 4 + 4. For example, lengthSeed -1 gives three bytes and reads
        // two entries.
        int index = indexSeed * 4 + 4;
        int value = valueSeed + 117;
        byte[] data = encodedData;
        int doubled = lengthSeed * 2;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int position = 0;
        // With no data, the start value becomes index plus last, and reading begins one entry
        // later.
        if (data == null) {
            value = index + last;
            index++;
        }
        while (true) {
            result[position] = (byte) value;
            // The loop stops right after writing position last, so exactly last entries of data
            // are read.
            if (position == last) {
                // The String constructor with a high byte of 0 maps each byte b to the character b
                // & 0xFF.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value += data[index];
            index++;
        }
    }

    /**
     * Sets encodedData and dataSeed; the static initializer calls it before any decoding.
     */
    public static void initEncodedData() {
        encodedData = new byte[]{};
        dataSeed = 216;
    }

    private static byte[] encodedData;

    private static int dataSeed;

    /**
     * Passed unchanged to the helper that produces the first character.
     */
    private static int offsetSeed;

    /**
     * Decodes three keys in turn, each from five arguments computed from platform calls, and reads
     * each key's value from the JSON object. intern returns the canonical copy of the key string.
     * The values go to the constructor in the order that the first, second and third getters
     * return them.
     */
    public static ResponseVideoSelfieQuestion create(JSONObject responseJsonObject) {
        byte firstKeyByte = (byte) (50 - AndroidCharacter.getMirror('0'));
        short firstKeyShort = (short) (TextUtils.getCapsMode("", 0, 0) - 51);
        int firstCount = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 71;
        int firstOffset = -1996072201 - TextUtils.lastIndexOf("", '0', 0);
        int firstLength = 475715111 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] params = new Object[1];
        decodeString(firstKeyByte, firstKeyShort, firstCount, firstOffset, firstLength, params);
        // A missing key gives an empty string rather than an exception.
        String firstValue = responseJsonObject.optString(((String) params[0]).intern());

        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        byte secondKeyByte = (byte) (89 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
        short secondKeyShort = (short) (-45 - android.os.Process.getGidForName(""));
        int secondCount = TextUtils.lastIndexOf("", '0') - 64;
        int secondOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1996072192;
        int secondLength = 475715112 - TextUtils.indexOf("", "", 0, 0);
        Object[] secondParams = new Object[1];
        decodeString(secondKeyByte, secondKeyShort, secondCount, secondOffset, secondLength, secondParams);
        String secondValue = responseJsonObject.optString(((String) secondParams[0]).intern());

        long elapsedRealtime = SystemClock.elapsedRealtime();
        byte thirdKeyByte = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 52);
        short thirdKeyShort = (short) (34 - ImageFormat.getBitsPerPixel(0));
        int thirdCount = -68 - (byte) KeyEvent.getModifierMetaStateMask();
        int thirdOffset = -1996072208 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int thirdLength = 475715119 - KeyEvent.keyCodeFromString("");
        Object[] thirdParams = new Object[1];
        decodeString(thirdKeyByte, thirdKeyShort, thirdCount, thirdOffset, thirdLength, thirdParams);
        String thirdValue = responseJsonObject.optString(((String) thirdParams[0]).intern());

        ResponseVideoSelfieQuestion question = new ResponseVideoSelfieQuestion(firstValue, secondValue, thirdValue);
        int next = counterA + 43;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return question;
    }

    /**
     * Added, after XOR with the long constant, to the length read from either table, and passed
     * with count to the first helper call.
     */
    private static int mask;

    /**
     * Sets the seed, byte table, mask and offset seed that decodeString reads.
     */
    public static void initConstants() {
        seedOffset = 400725081;
        byteTable = new byte[]{};
        mask = -196624951;
        offsetSeed = -2101470991;
    }

    static {
        // Data and constants are set here, before create can run, since decodeString reads them
        // all.
        initEncodedData();
        loopStateA = 0;
        loopStateB = 1;
        counterA = 0;
        counterB = 1;
        initConstants();
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getKeyRepeatDelay();
        View.MeasureSpec.getMode(0);
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        int next = counterA + 113;
        counterB = next % 128;
        if (next % 2 == 0) {
            int unused = 9 / 0;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable
        // propagates unchanged; the RuntimeException return type lets callers write throw
        // rethrow(...) so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
