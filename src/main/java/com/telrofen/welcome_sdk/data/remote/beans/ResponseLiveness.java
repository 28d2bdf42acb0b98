package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.strings.DecodeState;
import com.protection.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public class ResponseLiveness {
    private static byte[] decodeTable = null;
    private static int decodeSeed = 0;

    private static int decodeTick;

    private static int decodeTock;

    private static int accessTick;

    private static int accessTock;

    private static long keyMask;

    private static int keyInt;

    private static char keyChar;

    private double value;

    private String label;

    static {
        initDecodeTable();
        decodeTick = 0;
        decodeTock = 1;
        accessTick = 0;
        accessTock = 1;
        keyMask = 2362606074400728338L;
        keyInt = 14017810;
        keyChar = '\uf41e';
    }

    public final double getValue() {
        int tick = accessTick = (accessTock + 123) % 128;
        double value = this.value;
        accessTock = (tick + 119) % 128;
        return value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int alpha = Color.alpha(0);
        char prefixKey = (char) (3760 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] prefix;
        Object[] prefixResult = prefix = new Object[1];
        decryptString(alpha, prefixKey, "", "\u0000\u0000\u0000\u0000", "", prefix);
        StringBuilder withValue = builder.append(((String) prefixResult[0]).intern()).append(this.value);
        int shift = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 253849329;
        char separatorKey = (char) Drawable.resolveOpacity(0, 0);
        Object[] separator;
        Object[] separatorResult = separator = new Object[1];
        decryptString(shift, separatorKey, "", "\u0000\u0000\u0000\u0000", "", separator);
        String text = withValue.append(((String) separatorResult[0]).intern()).append(this.label).append('}').toString();
        accessTock = (accessTick + 117) % 128;
        return text;
    }

    public ResponseLiveness(double value) {
        this.value = value;
        this.label = null;
    }

    // Builds a short string from the decode table into result[0].
    private static void decodeString(short start, int length, short offset, Object[] result) {
        byte[] table = decodeTable;
        int scaledLength = length * 3;
        int tableIndex = 3 - offset * 3;
        int current = start + 114;
        byte[] bytes = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        int index = -1;
        if (table == null) {
            current = tableIndex + last;
        }

        while (true) {
            index++;
            tableIndex++;
            bytes[index] = (byte) current;
            if (index == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            current += table[tableIndex];
        }
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 87;
    }

    // Decrypts cipherText with the given key and state strings into result[0].
    private static void decryptString(int keyShift, char firstKey, String keyText, String stateText, String cipherText, Object[] result) {
        try {
            int tick = decodeTick;
            decodeTock = (tick + 69) % 128;
            Object cipherChars;
            if (cipherText != null) {
                tick += 27;
                decodeTock = tick % 128;
                if (tick % 2 == 0) {
                    cipherChars = cipherText.toCharArray();
                    int trap = 93 / 0;
                } else {
                    cipherChars = cipherText.toCharArray();
                }
            } else {
                cipherChars = cipherText;
            }
            char[] cipher = (char[]) cipherChars;
            char[] state = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
            char[] key = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            DecodeState decodeState = new DecodeState();
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int stateLength = state.length;
            char[] stateCopy = new char[stateLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(state, 0, stateCopy, 0, stateLength);
            keyCopy[0] ^= firstKey;
            stateCopy[2] += (char) keyShift;
            int outputLength = cipher.length;
            char[] output = new char[outputLength];
            decodeState.index = 0;
            while (decodeState.index < outputLength) {
                decodeTick = (decodeTock + 43) % 128;
                Throwable failure;
                step: {
                    Map methodCache;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] firstArgs = {decodeState};
                        methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-1902016823);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0',
                                    0, 0) + 695, 61 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 46949));
                            byte low = (byte) (decodeSeed & 1);
                            byte high = (byte) (low - 1);
                            Object[] nameResult = new Object[1];
                            decodeString(low, high, (byte) high, nameResult);
                            method = target.getMethod((String) nameResult[0], Object.class);
                            methodCache.put(-1902016823, method);
                        }
                        firstIndex = (Integer) ((Method) method).invoke(null, firstArgs);
                        Object[] secondArgs = {decodeState};
                        Object nextMethod = methodCache.get(-1288588362);
                        if (nextMethod == null) {
                            nextMethod = ((Class) ReflectionCache.resolveClass(2465
                                    - ImageFormat.getBitsPerPixel(0), (byte) KeyEvent.getModifierMetaStateMask() + 46,
                                    (char) (35594 - View.resolveSize(0, 0)))).getMethod("", Object.class);
                            methodCache.put(-1288588362, nextMethod);
                        }
                        secondIndex = (Integer) ((Method) nextMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    int mixed = keyCopy[decodeState.index % 4] * 32718;
                    char stateChar = stateCopy[firstIndex];
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = (int) stateChar;
                        mixArgs[1] = mixed;
                        mixArgs[0] = decodeState;
                        Object method = methodCache.get(938468053);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass(2009
                                    - View.resolveSize(0, 0), 44 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    (char) (42574 - Gravity.getAbsoluteGravity(0, 0)));
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            Object[] nameResult = new Object[1];
                            decodeString(low, high, (byte) high, nameResult);
                            String methodName = (String) nameResult[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = target.getMethod(methodName, parameterTypes);
                            methodCache.put(938468053, method);
                        }
                        ((Method) method).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    int scrambled = keyCopy[secondIndex] * 32718;
                    char nextState = stateCopy[firstIndex];
                    char combined;
                    try {
                        Object[] combineArgs = new Object[2];
                        combineArgs[1] = (int) nextState;
                        combineArgs[0] = scrambled;
                        Object method = methodCache.get(771421069);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass(Drawable.resolveOpacity(0,
                                    0) + 186, 25 - Color.green(0), (char) (View.MeasureSpec.getSize(0) + 56734));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = target.getMethod("", parameterTypes);
                            methodCache.put(771421069, method);
                        }
                        combined = (Character) ((Method) method).invoke(null, combineArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    stateCopy[secondIndex] = combined;
                    char outputChar = keyCopy[secondIndex] = decodeState.output;
                    int position = decodeState.index;
                    output[position] = (char) (int) (outputChar ^ cipher[position]
                            ^ (keyMask ^ 0x20c9a9b500d5e512L)
                            ^ (int) (keyInt ^ 0x20c9a9b500d5e512L)
                            ^ (char) (int) (keyChar ^ 0x20c9a9b500d5e512L));
                    decodeState.index = position + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(output);
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
