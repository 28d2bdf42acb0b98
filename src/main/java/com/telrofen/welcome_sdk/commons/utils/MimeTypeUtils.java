/*
 * Maps a MIME type string to one of two fixed strings. normalizeMimeType lowercases the input,
 * tests it against a substring built at run time, and returns one built string on a match and
 * another for null or non-matching input. decodeString builds every such string by shifting
 * characters by an offset and passing each one through a method found by reflection and cached in
 * MethodCache.methods; it can then rotate and reverse the buffer. decodeChunk supplies the
 * reflected method names from decodeTable, which initialize sets. The static counters are shared
 * by all calls and steer branches whose outcome stays fixed.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.runtime.DecoderState;
import com.decoder.runtime.reflectioncache.MethodCache;

import java.lang.reflect.Method;
import java.util.Map;

public class MimeTypeUtils {
    /**
     * Read by decodeChunk; initialize sets it to an empty array before any decode runs.
     */
    private static byte[] decodeTable = null;
    private static int decodeSeed = 0;
    private static int decodeStateLow;
    /**
     * Starts at 1, and each decodeString pass that handles at least one character moves it by 72
     * modulo 128, so it stays odd.
     */
    private static int decodeStateHigh;
    private static int mimeStateLow;
    private static int mimeStateHigh;
    /**
     * Passed as the second integer argument to the reflected per-character method for every
     * character.
     */
    private static int charKey;

    public static String normalizeMimeType(String mimeType) {
        // mimeStateHigh is assigned only in the static block, so this is always 1 + 77 = 78, which
        // is even, and the else branch runs.
        int i = mimeStateHigh + 77;
        mimeStateLow = i % 128;
        checked: {
            if (i % 2 != 0) {
                // This branch always ends in an ArithmeticException.
                int unused = 84 / 0;
                if (mimeType == null) {
                    break checked;
                }
            } else if (mimeType == null) {
                break checked;
            }
            // toLowerCase uses the default locale, so the substring test ignores the input's case.
            mimeType = mimeType.toLowerCase();
            Object[] objArr = new Object[1];
            // The platform calls fold to constants: the mirror of '0' is '0' (48), a zero measure
            // spec resolves to 0, and a small length shifted right by 16 is 0. This gives rotation
            // 2, length 3 and offset 252, with reversal.
            decodeString(50 - AndroidCharacter.getMirror('0'), View.resolveSizeAndState(0, 0, 0) + 3, (ViewConfiguration.getFadingEdgeLength() >> 16) + 252, true, "", objArr);
            if (mimeType.contains(((String) objArr[0]).intern())) {
                int defaultSize = View.getDefaultSize(0, 0) + 2;
                int length = Long.signum(SystemClock.elapsedRealtime()) + 2;
                int offset = 252 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] objArr2 = new Object[1];
                decodeString(defaultSize, length, offset, true, "", objArr2);
                String intern = ((String) objArr2[0]).intern();
                // 1 + 71 = 72 is even, so the match string is returned.
                int i2 = mimeStateHigh + 71;
                mimeStateLow = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return intern;
            }
        }
        // indexOf on an empty string is -1, and the packed group of 0 is 0. With elapsedRealtime
        // positive, this gives rotation 4, length 5, offset 251 and no reversal.
        int rotation = TextUtils.indexOf("", '0', 0) + 5;
        int length = 6 - Long.signum(SystemClock.elapsedRealtime());
        int offset = 251 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] objArr3 = new Object[1];
        decodeString(rotation, length, offset, false, "", objArr3);
        return ((String) objArr3[0]).intern();
    }

    static {
        // Runs first, so decodeTable is set before decodeString can reach decodeChunk.
        initialize();
        decodeStateLow = 0;
        decodeStateHigh = 1;
        mimeStateLow = 0;
        mimeStateHigh = 1;
        charKey = 810812905;
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decodeString(int i, int i2, int i3, boolean z, String str, Object[] objArr) {
        try {
            decodeStateLow = (decodeStateHigh + 9) % 128;
            // Output character i4 comes from str's character at the same index plus i3, so str
            // must hold at least i2 characters.
            char[] charArray = str != null ? str.toCharArray() : null;
            DecoderState decoderState = new DecoderState();
            char[] cArr = new char[i2];
            decoderState.index = 0;
            while (true) {
                int i4 = decoderState.index;
                if (i4 >= i2) {
                    break;
                }
                decodeStateHigh = (decodeStateLow + 63) % 128;
                // The shifted character is stored first, then replaced by the reflected method's
                // result for that character and charKey.
                char c = cArr[i4] = (char) (i3 + (decoderState.currentChar = charArray[i4]));
                Map map;
                try {
                    Object[] objArr2 = new Object[2];
                    objArr2[1] = charKey;
                    objArr2[0] = (int) c;
                    map = MethodCache.methods;
                    // The Method is resolved once and cached under this key, and later characters
                    // and calls reuse it.
                    Object obj = map.get(-1785762112);
                    if (obj == null) {
                        Class cls = (Class) MethodCache.loadClass(1106 - TextUtils.indexOf("", '0'), 19 - (ViewConfiguration.getTouchSlop() >> 8), (char) (41993 + View.resolveSize(0, 0)));
                        Object[] objArr3 = new Object[1];
                        decodeChunk((byte) 0, (short) 0, (byte) 0, objArr3);
                        obj = cls.getMethod((String) objArr3[0], new Class[]{Integer.TYPE, Integer.TYPE});
                        map.put(-1785762112, obj);
                    }
                    cArr[i4] = ((Character) ((Method) obj).invoke(null, objArr2)).charValue();
                } catch (Throwable th) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the real exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Nothing in this loop increments decoderState.index, so the loop ends only if
                // this call, given decoderState twice, advances it.
                try {
                    Object[] objArr2 = new Object[2];
                    objArr2[1] = decoderState;
                    objArr2[0] = decoderState;
                    Object obj = map.get(-1166800298);
                    if (obj == null) {
                        int classId = 2290 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class cls = (Class) MethodCache.loadClass(classId, 32 - Long.signum(elapsedRealtime), (char) (39642 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                        Object[] objArr3 = new Object[1];
                        decodeChunk((byte) 0, (short) 0, (byte) 1, objArr3);
                        obj = cls.getMethod((String) objArr3[0], new Class[]{Object.class, Object.class});
                        map.put(-1166800298, obj);
                    }
                    ((Method) obj).invoke(null, objArr2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Left rotation by i: with i2 = 5 and i = 2, "abcde" becomes "cdeab". If i exceeds i2,
            // arraycopy throws.
            if (i > 0) {
                decoderState.rotation = i;
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr, 0, cArr3, 0, i2);
                System.arraycopy(cArr3, 0, cArr, i2 - decoderState.rotation, decoderState.rotation);
                System.arraycopy(cArr3, decoderState.rotation, cArr, 0, i2 - decoderState.rotation);
            }
            // Reversal fills cArr2 from the end of cArr; as above, the reflected call must advance
            // index for the loop to end.
            if (z) {
                decodeStateLow = (decodeStateHigh + 49) % 128;
                char[] cArr2 = new char[i2];
                decoderState.index = 0;
                while (true) {
                    int i5 = decoderState.index;
                    if (i5 >= i2) {
                        cArr = cArr2;
                        break;
                    }
                    cArr2[i5] = cArr[(i2 - i5) - 1];
                    try {
                        Object[] objArr4 = new Object[2];
                        objArr4[1] = decoderState;
                        objArr4[0] = decoderState;
                        Map map = MethodCache.methods;
                        Object obj2 = map.get(-1166800298);
                        if (obj2 == null) {
                            Class cls = (Class) MethodCache.loadClass(2290 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 31 - (ViewConfiguration.getTapTimeout() >> 16), (char) (39642 - View.MeasureSpec.getMode(0)));
                            Object[] objArr3 = new Object[1];
                            decodeChunk((byte) 0, (short) 0, (byte) 1, objArr3);
                            obj2 = cls.getMethod((String) objArr3[0], new Class[]{Object.class, Object.class});
                            map.put(-1166800298, obj2);
                        }
                        ((Method) obj2).invoke(null, objArr4);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            }
            String str2 = new String(cArr);
            // decodeStateHigh is always odd, so i6 is even and the result is stored.
            int i6 = decodeStateHigh + 65;
            decodeStateLow = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            objArr[0] = str2;
        } catch (Throwable th2) {
            // Lets checked throwables escape without a throws clause; the throw here only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(th2);
        }
    }

    // Builds a short method name from the decode table and stores it in objArr[0].
    private static void decodeChunk(byte size, short start, byte seed, Object[] objArr) {
        // The table cursor is incremented before each read, so with start 0 the first read is at
        // index 4.
        int i = 3 - start * 3;
        // The output holds size*3+1 bytes. With size 0 that is one byte, written before any table
        // read, so the loop returns without touching decodeTable.
        int i2 = size * 3 + 1;
        byte[] bArr = decodeTable;
        // The first byte is seed + 99, and each later byte adds the next table entry to a running
        // int that is truncated to a byte when stored.
        int i3 = seed + 99;
        byte[] bArr2 = new byte[i2];
        int i4 = 0;
        // Only a null table makes the starting cursor value count toward the first byte.
        if (bArr == null) {
            i3 = i + i3;
        }
        while (true) {
            i++;
            int i5 = i4 + 1;
            bArr2[i4] = (byte) i3;
            if (i5 == i2) {
                // The hibyte constructor puts 0 in each char's high byte, so each char equals its
                // byte's unsigned value.
                objArr[0] = new String(bArr2, 0);
                return;
            }
            byte b = bArr[i];
            i4 = i5;
            i3 = b + i3;
        }
    }

    /**
     * Sets decodeTable to an empty array and decodeSeed to 144; the static initializer calls it
     * before setting the counters.
     */
    public static void initialize() {
        decodeTable = new byte[]{};
        decodeSeed = 144;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged
        // whatever its type.
        throw (T) thrown;
    }
}
