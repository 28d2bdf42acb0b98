/*
 * Stores and reads a DocumentType and a Uri as Intent extras, with each extra's key built at run
 * time by decodeString rather than written as a literal. decodeString runs the static charTable
 * through helper methods found by reflection and cached in ReflectionCache.methodCache under
 * integer ids. It then optionally rotates, reverses and shifts the characters, and returns the
 * String through a one-slot array. decodeName builds helper method names from decodeTable. Static
 * counters kept modulo 128 are shared by every method and updated without synchronization, and
 * their parity picks between alternative branches.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.runtime.reflect.ReflectionCache;
import com.guard.runtime.DecodeCursor;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import java.lang.reflect.Method;
import java.util.Map;

public class IntentUtils {
    /**
     * Byte steps that decodeName adds, one per output byte after the first; initDecodeTable
     * replaces it.
     */
    private static byte[] decodeTable = null;
    /**
     * The static block sets this to 0 and then calls initDecodeTable, which sets it to 29, so that
     * is its value once the class is loaded. decodeString masks it with & 3 to derive the
     * arguments it passes to decodeName.
     */
    private static int decodeSeed;
    /**
     * Branch counters, each kept in 0..127 by % 128. Each update adds a constant to one counter
     * and stores the result in another, and the parity of the sum picks a code path.
     */
    private static int lastState;
    private static int nextState;
    private static int hintState;
    private static int hintCounter;
    /**
     * Source characters for decodeString; a string's characters are taken from a slice of this
     * array once it has been mapped.
     */
    private static char[] charTable;

    static {
        decodeSeed = 0;
        initDecodeTable();
        lastState = 0;
        nextState = 1;
        hintState = 0;
        hintCounter = 1;
        charTable = new char[]{};
    }

    // Decodes an obfuscated string from the character table and stores it in result[0].
    private static void decodeString(String name, boolean reverse, int[] params, Object[] result) {
        try {
            byte[] nameBytes;
            if (name == null) {
                nameBytes = null;
            } else {
                nameBytes = name.getBytes("");
            }

            // The cursor carries the loop position for the flag pass below, so a call made through
            // reflection can move it.
            DecodeCursor cursor = new DecodeCursor();
            // params is read as {offset into the mapped table, output length, amount subtracted
            // from each char, rotation span}.
            int delta = params[0];
            int length = params[1];
            int hintWidth = params[2];
            int reverseSpan = params[3];
            char[] table = charTable;
            Throwable failure;
            decode: {
                // First pass: every table character goes through a cached one-argument method, and
                // the result replaces it in a new array.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int state = nextState + 37;
                        lastState = state % 128;
                        if (state % 2 != 0) {
                            char source = table[index];
                            char decoded;
                            try {
                                Object[] args = {(int) source};
                                Map cache = ReflectionCache.methodCache;
                                // The lookup happens only once per id. After the first successful
                                // lookup, the cached Method is reused, and the class loading and
                                // name building below are skipped.
                                Object method = cache.get(2145692557);
                                if (method == null) {
                                    int classId = (ViewConfiguration.getTapTimeout() >> 16) + 2419;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class type = (Class) ReflectionCache.loadClass(classId,
                                            21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    byte nameOffset = (byte) (decodeSeed & 3);
                                    byte nameLength = (byte) (nameOffset - 1);
                                    Object[] methodName = new Object[1];
                                    decodeName(nameOffset, nameLength, (byte) nameLength, methodName);
                                    method = type.getMethod((String) methodName[0], int.class);
                                    cache.put(2145692557, method);
                                }
                                // The helper is static, which is why invoke gets a null receiver.
                                // It returns a boxed Character that is unboxed here.
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            mapped[index] = decoded;
                            index %= 0;
                        } else {
                            char source = table[index];
                            char decoded;
                            try {
                                Object[] args = {(int) source};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(2145692557);
                                if (method == null) {
                                    int classId = ExpandableListView.getPackedPositionType(0L) + 2419;
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class type = (Class) ReflectionCache.loadClass(classId,
                                            20 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    byte nameOffset = (byte) (decodeSeed & 3);
                                    byte nameLength = (byte) (nameOffset - 1);
                                    Object[] methodName = new Object[1];
                                    decodeName(nameOffset, nameLength, (byte) nameLength, methodName);
                                    method = type.getMethod((String) methodName[0], int.class);
                                    cache.put(2145692557, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            mapped[index] = decoded;
                            index++;
                        }
                        lastState = (nextState + 91) % 128;
                    }
                    // Later steps slice the mapped copy, and charTable itself is left unchanged.
                    table = mapped;
                }
                char[] chars = new char[length];
                // Throws IndexOutOfBoundsException unless delta + length is no greater than the
                // table length.
                System.arraycopy(table, delta, chars, 0, length);
                // The bytes of name act as per-position flags, and a flag of 1 picks the other
                // helper for that position.
                if (nameBytes != null) {
                    char[] decodedChars = new char[length];
                    cursor.position = 0;
                    char previous = '\0';
                    while (true) {
                        int index = cursor.position;
                        if (index >= length) {
                            chars = decodedChars;
                            break;
                        }
                        int state = lastState;
                        nextState = (state + 17) % 128;
                        // Both helpers take the current char and the char decoded just before it.
                        // So each output depends on the one before, and positions must be handled
                        // in order starting from 0.
                        if (nameBytes[index] == 1) {
                            state += 105;
                            nextState = state % 128;
                            char current = chars[index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                // The previous char goes in slot 1 and the current char in slot 0.
                                // This matches the (int, int) signature the helper is looked up
                                // with.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1005336607);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(2234
                                            - Drawable.resolveOpacity(0, 0), 18 - TextUtils.indexOf("", '0'),
                                            (char) (android.os.Process.myPid() >> 22));
                                    byte nameOffset = (byte) 0;
                                    byte nameLength = (byte) nameOffset;
                                    Object[] methodName = new Object[1];
                                    decodeName(nameOffset, nameLength, (byte) nameLength, methodName);
                                    String methodNameText = (String) methodName[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = type.getMethod(methodNameText, parameterTypes);
                                    cache.put(-1005336607, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            decodedChars[index] = decoded;
                        } else {
                            char current = chars[index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-223392856);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(View.combineMeasuredStates(0,
                                            0) + 368, ExpandableListView.getPackedPositionType(0L) + 18,
                                            (char) (android.os.Process.myPid() >> 22));
                                    byte nameOffset = (byte) 3;
                                    byte nameLength = (byte) (nameOffset - 3);
                                    Object[] methodName = new Object[1];
                                    decodeName(nameOffset, nameLength, (byte) nameLength, methodName);
                                    String methodNameText = (String) methodName[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = type.getMethod(methodNameText, parameterTypes);
                                    cache.put(-223392856, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            decodedChars[index] = decoded;
                        }
                        // Carries this output forward as the 'previous' argument for the next
                        // position. For position 0 the previous char is '\0'.
                        previous = decodedChars[cursor.position];
                        // The loop body never increments cursor.position itself; the cursor moves
                        // forward only through this call, which receives the cursor in both
                        // argument slots.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(2023280996);
                            if (method == null) {
                                int classId = 142 - (ViewConfiguration.getTouchSlop() >> 8);
                                int classLength = 44 - ExpandableListView.getPackedPositionType(0L);
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(classId, classLength,
                                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(2023280996, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                    }
                }
                int index;
                // A rotation span of 0 or less leaves the order unchanged.
                if (reverseSpan > 0) {
                    int state = nextState + 19;
                    lastState = state % 128;
                    if (state % 2 != 0) {
                        char[] rotated = new char[length];
                        index = 0;
                        System.arraycopy(chars, 0, rotated, 1, length);
                        System.arraycopy(rotated, 1, chars, length >> reverseSpan, reverseSpan);
                        System.arraycopy(rotated, reverseSpan, chars, 0, length / reverseSpan);
                    } else {
                        index = 0;
                        char[] rotated = new char[length];
                        System.arraycopy(chars, 0, rotated, 0, length);
                        // Rotates left by reverseSpan: with length 5 and span 2, tail is 3. Chars
                        // 0..1 move to the end and chars 2..4 move to the front, so "abcde"
                        // becomes "cdeab".
                        int tail = length - reverseSpan;
                        System.arraycopy(rotated, 0, chars, tail, reverseSpan);
                        System.arraycopy(rotated, reverseSpan, chars, 0, tail);
                    }
                } else {
                    index = 0;
                }
                // Reverses the characters when asked; with length 3, "abc" becomes "cba".
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        cursor.position = index;
                        index = cursor.position;
                        if (index >= length) {
                            break;
                        }
                        int state = lastState + 37;
                        nextState = state % 128;
                        if (state % 2 == 0) {
                            reversed[index] = chars[length * index >> 1];
                            continue;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                    }
                    lastState = (nextState + 119) % 128;
                    chars = reversed;
                }
                // Lowers each char by params[2]; with a width of 3, 'd' (100) becomes 'a' (97).
                if (hintWidth > 0) {
                    int offset = 0;
                    while (true) {
                        cursor.position = offset;
                        offset = cursor.position;
                        if (offset >= length) {
                            break;
                        }
                        int state = lastState + 17;
                        nextState = state % 128;
                        if (state % 2 == 0) {
                            chars[offset] <<= params[2];
                            continue;
                        }
                        chars[offset] -= params[2];
                        offset++;
                    }
                }
                // The caller reads the decoded text from result[0], since the method returns void.
                result[0] = new String(chars);
                return;
            }
            // Method.invoke wraps any exception from the helper in an InvocationTargetException.
            // Unwrapping it lets the helper's own exception reach the caller.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Passes any Throwable, checked ones included, out of this method without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Produces 3 * seed + 1 bytes. The first byte is 110 - offset, and each later byte adds
     * decodeTable[key] to the one before, with key starting at 4 + 3 * length. For example, seed 0
     * gives a single byte equal to 110 - offset.
     */
    private static void decodeName(short offset, byte length, byte seed, Object[] result) {
        int position = 110 - offset;
        int key = 4 + 3 * length;
        int keyDelta = 3 * seed;
        byte[] resultBytes = new byte[keyDelta + 1];
        int decodeLength;
        if(decodeTable == null) {
            decodeLength = 0;
            // When no table is loaded, the start value and the key index are shifted.
            position += keyDelta;
            ++key;
        } else {
            decodeLength = 0;
        }

        while(true) {
            int decodeOffset = decodeLength;
            resultBytes[decodeLength] = (byte)position;
            if(decodeOffset == keyDelta) {
                // The String(byte[], int) constructor with a high byte of 0 turns each byte into a
                // char with a zero upper byte, and needs no charset.
                result[0] = new String(resultBytes, 0);
                return;
            }

            ++decodeLength;
            position += decodeTable[key];
            ++key;
        }
    }

    @NonNull
    public static DocumentType getDocumentType(Intent intent) {
        // Advances the shared counters before the key is decoded.
        hintCounter = (hintState + 29) % 128;
        int[] params = {};
        Object[] result = new Object[1];
        decodeString("", true, params, result);
        // The key is interned, so every call passes the canonical String instance to the extras
        // lookup.
        DocumentType documentType = (DocumentType) intent.getSerializableExtra(((String) result[0]).intern());
        if (documentType != null) {
            int state = hintCounter + 77;
            hintState = state % 128;
            if (state % 2 != 0) {
                int unused = 90 / 0;
            }
            return documentType;
        }
        // When the extra is missing, the method falls back to DocumentType.NONE instead of null,
        // which keeps the @NonNull contract.
        return DocumentType.NONE;
    }

    @Nullable
    public static Uri getUri(Intent intent) {
        int state = hintCounter + 27;
        hintState = state % 128;
        Object key;
        // Both branches decode with identical arguments, and the counter update above is the only
        // difference from a straight call.
        if (state % 2 != 0) {
            int[] params = {};
            Object[] result = new Object[1];
            decodeString("", true, params, result);
            key = result[0];
        } else {
            int[] params = {};
            Object[] result = new Object[1];
            decodeString("", true, params, result);
            key = result[0];
        }
        // getParcelableExtra returns null when the extra was never put, which matches the
        // @Nullable return.
        return (Uri) intent.getParcelableExtra(((String) key).intern());
    }

    /**
     * Puts the document type under the key {@link #getDocumentType} reads it by.
     */
    public static void putDocumentType(Intent intent, DocumentType documentType) {
        int[] params = {};
        Object[] result = new Object[1];
        // Decodes with the same arguments as getDocumentType, so the writer and the reader build
        // the key the same way.
        decodeString("", true, params, result);
        intent.putExtra(((String) result[0]).intern(), documentType);
    }

    /**
     * Puts the picture's URI under the key {@link #getUri} reads it by.
     */
    public static void putUri(Intent intent, Uri uri) {
        int[] params = {};
        Object[] result = new Object[1];
        // Decodes with the same arguments as getUri, which reads the value back.
        decodeString("", true, params, result);
        intent.putExtra(((String) result[0]).intern(), uri);
    }

    /**
     * Public, and called from the static block after decodeSeed is set to 0. A later call replaces
     * decodeTable and resets decodeSeed to 29.
     */
    public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 29;
    }

    /**
     * Because of erasure, the cast to T performs no check at run time, so the Throwable is thrown
     * unchanged. The RuntimeException return type exists only so that callers can write throw
     * rethrow(x) and satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
