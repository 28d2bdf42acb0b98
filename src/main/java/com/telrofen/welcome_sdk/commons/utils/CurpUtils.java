/*
 * Checks whether text is a valid CURP by matching its upper-cased form against a regular
 * expression compiled once when the class loads. The expression is not stored as a plain literal:
 * the static block sets the key fields, then decrypt rebuilds the string one character at a time.
 * It does this with helper methods looked up by reflection, named through decodeName and cached in
 * ReflectionCache.methodCache. isValidCurp only reads the compiled Pattern. Any throwable raised
 * while decoding is rethrown unchecked through sneakyThrow, and an exception escaping a static
 * block fails class initialization.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.obfuscation.strings.CipherState;
import com.obfuscation.strings.reflection.ReflectionCache;
import com.google.android.gms.common.util.Strings;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * logic to validate curp
 */
public class CurpUtils {

    /**
     * Source bytes for decodeName; initKeyBytes must run before any name is decoded.
     */
    private static byte[] keyBytes = null;
    /**
     * Set to 5, so the keyOffset - 5 used in decrypt gives the count of 0 passed to decodeName.
     */
    private static int keyOffset;
    /**
     * The three xor keys are each XORed with the same long constant in decrypt and combined into
     * the mask applied to every output char.
     */
    private static long xorKeyLong;
    private static char xorKeyChar;
    private static int xorKeyInt;
    /**
     * Named like its type, so the static block has to write java.util.regex.Pattern in full to
     * reach the class.
     */
    private static Pattern Pattern;

    static {
        // Both init calls must come before decrypt, which reads keyOffset and the xor keys.
        initKeyBytes();
        initKeys();
        TextUtils.lastIndexOf("", '0');
        SystemClock.elapsedRealtime();
        float minVolume = AudioTrack.getMinVolume();
        // The sign of minVolume, as -1, 0 or 1, becomes keyAdjust, which decrypt adds to box[2].
        int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign test yields 0 and decrypt XORs seed[0] with 0.
        char lengthSign = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        decrypt(volumeSign, lengthSign, "", "",
                "",
                result);
        // If decrypt throws, this line is never reached, so Pattern is only ever assigned a fully
        // decoded string.
        Pattern = java.util.regex.Pattern.compile(((String) result[0]).intern());
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 5;
    }

    public static void initKeys() {
        xorKeyLong = 7005192585317106251L;
        xorKeyInt = 14017810;
        xorKeyChar = '\ue512';
    }

    /**
     * Builds a method name from the key bytes; the result is stored in out[0].
     */
    private static void decodeName(short count, int start, int offset, Object[] out) {
        // Unless keyBytes is null, value starts at start + 114 and position at 4 - offset * 3.
        byte[] bytes = keyBytes;
        int value = start + 114;
        int position = 4 - offset * 3;
        int last = count * 3;
        // The output holds count * 3 + 1 bytes: the first is the starting value, and each later
        // one subtracts the next key byte from the running value.
        byte[] result = new byte[last + 1];
        int index = -1;
        // In the null case value becomes last minus value and one position is skipped, although
        // the loop would still read from the null array if last were above 0.
        if (bytes == null) {
            value = -value + last;
            position++;
            index = -1;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            // Both callers pass count 0, so last is 0 and the loop stores only the first byte
            // without reading keyBytes.
            if (index == last) {
                // A hibyte of 0 turns each byte into the char with the same low 8 bits.
                out[0] = new String(result, 0);
                return;
            }
            value = -bytes[position] + value;
            position++;
        }
    }

    /**
     * Decrypts an obfuscated string through reflectively loaded helpers; the result is stored in out[0].
     */
    private static void decrypt(int keyAdjust, char keyXor, String keySeed, String table, String encrypted, Object[] out) {
        try {
            char[] data = encrypted != null ? encrypted.toCharArray() : null;
            char[] tableChars = table != null ? table.toCharArray() : null;
            char[] seedChars = keySeed != null ? keySeed.toCharArray() : null;
            CipherState state = new CipherState();
            // The stream steps below read seed[0..3] and box[2], so seed needs at least 4 chars
            // and table at least 3.
            int seedLength = seedChars.length;
            char[] seed = new char[seedLength];
            int tableLength = tableChars.length;
            char[] box = new char[tableLength];
            System.arraycopy(seedChars, 0, seed, 0, seedLength);
            System.arraycopy(tableChars, 0, box, 0, tableLength);
            seed[0] ^= keyXor;
            box[2] += (char) keyAdjust;
            int dataLength = data.length;
            char[] decoded = new char[dataLength];
            state.index = 0;
            // state.index is only advanced at the end of an iteration, so every helper call for
            // one character sees that character's position.
            while (state.index < dataLength) {
                Throwable error;
                failed: {
                    Map map;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {state};
                        map = ReflectionCache.methodCache;
                        // Methods are cached under fixed integer keys, so later iterations and
                        // later calls reuse the Method instead of loading the class and calling
                        // getMethod again.
                        Object method = map.get(-1902016823);
                        if (method == null) {
                            int classId = 694 - Gravity.getAbsoluteGravity(0, 0);
                            int classLength = 61 - View.getDefaultSize(0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            Class owner = (Class) ReflectionCache.loadClass(classId, classLength,
                                    (char) (46948 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)));
                            byte first = (byte) (keyOffset - 5);
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) (second - 1), name);
                            method = owner.getMethod((String) name[0], Object.class);
                            map.put(-1902016823, method);
                        }
                        // firstIndex picks the table char used by both mixing steps; secondIndex
                        // picks the seed and table slots that are written back at the end of the
                        // iteration.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = map.get(-1288588362);
                        if (secondMethod == null) {
                            int classId = Color.argb(0, 0, 0, 0) + 2466;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            float complexToFloat1 = TypedValue.complexToFloat(0);
                            secondMethod = ((Class) ReflectionCache.loadClass(classId,
                                    45 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) ((complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 35594)))
                                    .getMethod("", Object.class);
                            map.put(-1288588362, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    // The seed is read modulo 4, so its first four chars are cycled through as the
                    // position advances.
                    int seedValue = seed[state.index % 4] * 32718;
                    char tableValue = box[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableValue;
                        args[1] = seedValue;
                        args[0] = state;
                        Object method = map.get(938468053);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class owner = (Class) ReflectionCache.loadClass((elapsedRealtime < 0L ? -1
                                    : elapsedRealtime == 0L ? 0 : 1) + 2008, TextUtils.getCapsMode("", 0, 0) + 44,
                                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 42574));
                            byte first = (byte) (keyOffset - 5);
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeName(first, second, (byte) second, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            // The helper found here takes the state and two ints, and is called
                            // only for its side effects; it returns nothing that is used.
                            method = owner.getMethod(methodName, parameterTypes);
                            map.put(938468053, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    int mixedSeed = seed[secondIndex] * 32718;
                    char mixedTable = box[firstIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) mixedTable;
                        args[0] = mixedSeed;
                        Object method = map.get(771421069);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class owner = (Class) ReflectionCache.loadClass((currentThreadTimeMillis
                                    < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 185,
                                    24 - TextUtils.indexOf("", '0', 0), (char) (56734 - Color.red(0)));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            map.put(771421069, method);
                        }
                        // The helper result is unboxed to a char; any other return type would
                        // throw ClassCastException, which is caught and rethrown as error.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    // The new char replaces box[secondIndex], and state.currentChar is stored into
                    // seed[secondIndex] and also mixed into this output char, so each character
                    // depends on the updates made for the ones before it.
                    box[secondIndex] = charValue;
                    char stateChar = seed[secondIndex] = state.currentChar;
                    int index = state.index;
                    // The result is cast to char, so only the low 16 bits of the combined XOR mask
                    // affect the output.
                    decoded[index] = (char) (int) (stateChar ^ data[index]
                            ^ (xorKeyLong ^ 0x20c9a9b500d5e512L)
                            ^ (int) (xorKeyInt ^ 0x20c9a9b500d5e512L)
                            ^ (char) (int) (xorKeyChar ^ 0x20c9a9b500d5e512L));
                    state.index = index + 1;
                    continue;
                }
                // Method.invoke wraps a helper's exception in InvocationTargetException;
                // rethrowing the cause surfaces the helper's own exception instead of the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis, and the original throwable leaves decrypt as is, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isValidCurp(CharSequence charSequence) {
        // Empty or all-whitespace input returns false without consulting the pattern; a null
        // argument throws NullPointerException at toString, and toUpperCase uses the default
        // locale, so lower-case input matches wherever its upper-case form does.
        if (!Strings.isEmptyOrWhitespace(charSequence.toString())
                && Pattern.matcher(charSequence.toString().toUpperCase()).matches()) {
            return true;
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the throwable
        // is thrown unchanged.
        throw (T) thrown;
    }
}
