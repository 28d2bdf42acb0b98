/*
 * Supplies the integer property holder for a page indicator's scale-down animation, using the
 * radius and scaleFactor fields inherited from ScaleAnimation. createScaleHolder gets the animated
 * property's name from decodeString, which combines three input strings with values returned by
 * methods that are looked up by reflection and kept in ReflectionCache.methodCache. The names of
 * those methods come from decodeBytes, which reads nameTable, so the static block has to run
 * initTables before any decoding happens. The counter and state fields are static, so every
 * instance shares them.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.guard.runtime.cache.ReflectionCache;
import com.guard.runtime.CipherState;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;

import java.lang.reflect.Method;
import java.util.Map;

public class ScaleDownAnimation extends ScaleAnimation {
    /**
     * Byte table that decodeBytes reads; initTables replaces the initial null when the class
     * loads.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    private static int flowCounter;
    /**
     * Each assignment below or in the methods takes a sum modulo 128, so these fields stay between
     * 0 and 127.
     */
    private static int flowState;
    private static int holderCounter;
    private static int holderState;
    private static long longMask;
    private static int intMask;
    private static char charMask;

    static {
        initTables();
        flowCounter = 0;
        flowState = 1;
        holderCounter = 0;
        holderState = 1;
        // Each mask is XORed with the same 64-bit constant where it is used in decodeString, so
        // the value that counts is that result and not the stored literal.
        longMask = -2292398587066521432L;
        intMask = 14017810;
        charMask = '\ue512';
    }

    /**
     * Passes the update listener to ScaleAnimation unchanged.
     */
    public ScaleDownAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    // Decodes an obfuscated string into out[0] with the help of reflectively loaded mixing methods.
    private static void decodeString(String seedText, int keyOffset, String encodedText, char seedMask, String keyText,
            Object[] out) {
        try {
            Object keySource;
            // A null keyText stays null, so keyChars.length below throws NullPointerException, and
            // the outer catch rethrows it unchanged.
            if (keyText != null) {
                int counter = flowCounter + 123;
                flowState = counter % 128;
                if (counter % 2 == 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            Object encodedSource;
            if (encodedText != null) {
                int counter = flowCounter + 125;
                flowState = counter % 128;
                if (counter % 2 == 0) {
                    encodedText.toCharArray();
                    throw null;
                }
                encodedSource = encodedText.toCharArray();
            } else {
                encodedSource = encodedText;
            }
            char[] encodedChars = (char[]) encodedSource;
            char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
            CipherState state = new CipherState();
            int seedLength = seedChars.length;
            // The working copies are changed while mixing runs: seedCopy[0] is XORed with seedMask
            // and keyCopy[2] is shifted by keyOffset, with char wrap-around modulo 65536. So
            // seedText needs at least one char and keyText at least three, or an index exception
            // is thrown.
            char[] seedCopy = new char[seedLength];
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            seedCopy[0] ^= seedMask;
            keyCopy[2] += (char) keyOffset;
            // The output has one char per encoded char, and the loop position lives in
            // CipherState.index, so the reflectively invoked methods that receive state can see it
            // and change it.
            int outputLength = encodedChars.length;
            char[] output = new char[outputLength];
            state.index = 0;
            flowState = (flowCounter + 45) % 128;
            // Each pass makes four cached reflective calls: two return keyIndex and seedIndex, one
            // updates state from seedMix and a key char, and one returns a mixed char. After them,
            // the output char is state.currentChar XOR the encoded char XOR the masked constants.
            while (state.index < outputLength) {
                Throwable error;
                invocation: {
                    Map methods;
                    int keyIndex;
                    int seedIndex;
                    try {
                        Object[] args = {state};
                        methods = ReflectionCache.methodCache;
                        // Methods are cached under fixed integer keys, so class loading and
                        // getMethod happen only on the first miss, and later passes and later
                        // calls reuse the stored Method.
                        Object method = methods.get(-1902016823);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) ReflectionCache.loadClass(695
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 62,
                                    (char) (46948 - TextUtils.indexOf("", "", 0)));
                            byte base = nameTable[1];
                            byte first = (byte) (base + 1);
                            Object[] name = new Object[1];
                            decodeBytes(first, (byte) first, (byte) -base, name);
                            method = owner.getMethod((String) name[0], Object.class);
                            methods.put(-1902016823, method);
                        }
                        // The Integer result indexes keyCopy, so it must lie within keyLength.
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] indexArgs = {state};
                        Object indexMethod = methods.get(-1288588362);
                        if (indexMethod == null) {
                            indexMethod = ((Class) ReflectionCache.loadClass(2466 - Color.red(0),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 45,
                                    (char) (TextUtils.lastIndexOf("", '0') + 35595))).getMethod("", Object.class);
                            methods.put(-1288588362, indexMethod);
                        }
                        seedIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break invocation;
                    }
                    // Cycles through the first four seed chars: index 5 reads seedCopy[1], so any
                    // output longer than one char needs seedText to hold at least four chars.
                    int seedMix = seedCopy[state.index % 4] * 32718;
                    char keyChar = keyCopy[keyIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = seedMix;
                        args[0] = state;
                        Object method = methods.get(938468053);
                        if (method == null) {
                            int classId = 2009 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class owner = (Class) ReflectionCache.loadClass(classId,
                                    44 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    (char) (42573
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                            byte first = (byte) (nameTable[1] + 1);
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeBytes(first, second, (byte) second, name);
                            String methodName = (String) name[0];
                            // getMethod matches the exact signature, so the (Object, int, int)
                            // order must match the seedMix and key char arguments set above.
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            methods.put(938468053, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break invocation;
                    }
                    int seedValue = seedCopy[seedIndex] * 32718;
                    char keyValue = keyCopy[keyIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) keyValue;
                        args[0] = seedValue;
                        Object method = methods.get(771421069);
                        if (method == null) {
                            int classId = ExpandableListView.getPackedPositionGroup(0L) + 186;
                            int nameLength = 25 - KeyEvent.keyCodeFromString("");
                            float complexValue = TypedValue.complexToFloat(0);
                            Class owner = (Class) ReflectionCache.loadClass(classId, nameLength,
                                    (char) (56734 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            methods.put(771421069, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break invocation;
                    }
                    // Writes the mixed char back into the key, so later passes read the updated
                    // key rather than the original.
                    keyCopy[seedIndex] = mixed;
                    char current = seedCopy[seedIndex] = state.currentChar;
                    int position = state.index;
                    // The XOR is done in long and then narrowed to char, so only the low 16 bits
                    // reach the output.
                    long value = current ^ encodedChars[position] ^ (longMask ^ 0x20c9a9b500d5e512L);
                    output[position] = (char) (int) ((int) (intMask ^ 0x20c9a9b500d5e512L) ^ value
                            ^ (char) (int) (charMask ^ 0x20c9a9b500d5e512L));
                    state.index = position + 1;
                    continue;
                }
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so the cause is thrown when one exists and the
                // wrapper otherwise.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The method returns void, so the result is handed back through the caller's
            // one-element array.
            out[0] = new String(output);
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, including checked ones, escape a method that declares
            // none.
            throw rethrow(undeclared);
        }
    }

    // Builds a string from the byte table, starting at the given offsets.
    private static void decodeBytes(int lengthSeed, byte offsetSeed, int valueSeed, Object[] out) {
        // The result holds 1 - 3*lengthSeed bytes, so lengthSeed must be zero or negative: -1
        // gives 4 bytes, written at indices 0 to 3.
        int value = valueSeed + 114;
        int lengthFactor = lengthSeed * 3;
        byte[] table = nameTable;
        // position starts at 3 - 3*offsetSeed and is incremented before each read, so the first
        // table byte read is table[4 - 3*offsetSeed].
        int position = 3 - offsetSeed * 3;
        byte[] result = new byte[1 - lengthFactor];
        int last = 0 - lengthFactor;
        int index = 0;
        // With no table, the first byte is set from position instead. Only a one-byte result then
        // avoids reading table, because the return comes before the first read.
        if (table == null) {
            value = position + -last;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor with 0 turns each byte into a char in the range 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            index++;
            // Each next byte is the previous one minus the next table entry, wrapping when it is
            // narrowed to byte.
            value += -table[position];
        }
    }

    /**
     * Runs from the static initializer, so nameTable is non-null before any decodeBytes call.
     */
    public static void initTables() {
        nameTable = new byte[]{};
        nameTableSeed = 41;
    }

    @NonNull
    @Override
    public final PropertyValuesHolder createScaleHolder(boolean reverse) {
        String propertyName;
        int start;
        int end;

        // reverse animates from radius*scaleFactor up to radius, and the other branch goes the
        // opposite way. With radius 10 and scaleFactor 0.75, reverse goes from 7 to 10, because
        // the cast truncates 7.5.
        if (reverse) {
            long uptimeMillis = SystemClock.uptimeMillis();
            int keyOffset = -1263149585 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            char seedMask = (char) (-1 - TextUtils.lastIndexOf("", '0'));
            Object[] result = new Object[1];
            decodeString("", keyOffset,
                    "",
                    seedMask, "", result);
            // intern makes repeated calls return the same String instance for the property name.
            propertyName = ((String) result[0]).intern();
            end = radius;
            start = (int) (end * scaleFactor);
            holderState = (holderCounter + 9) % 128;
        } else {
            int keyOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1016276481;
            char seedMask = (char) (35951 - TextUtils.getTrimmedLength(""));
            Object[] result = new Object[1];
            decodeString("", keyOffset,
                    "", seedMask,
                    "", result);
            propertyName = ((String) result[0]).intern();
            start = radius;
            end = (int) (start * scaleFactor);
        }

        // IntEvaluator makes the animator interpolate whole values between start and end, as ofInt
        // implies.
        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofInt(propertyName, start, end);
        scaleHolder.setEvaluator(new IntEvaluator());
        holderCounter = (holderState + 51) % 128;
        return scaleHolder;
    }

    /**
     * The unchecked cast is erased, so a checked Throwable passes through without being wrapped.
     * The RuntimeException return type lets callers write throw rethrow(e), but the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
