/*
 * Turns a face-recognition response with a weight, score, enabled flag, name and ratio into text,
 * decrypting each field's label at call time. toString calls decryptString once per field with a
 * small integer key. decryptString runs StringDecoder.decrypt, then rewrites each character from
 * index 4 on through methods looked up by reflection and cached in the shared
 * ReflectionCache.methodCache map. decodeString builds those method names from the static
 * decodeTable, which the static initializer fills before any call. The tick and tock counters are
 * static and shared by all instances.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protection.strings.StringDecoder;
import com.protection.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public class ResponseRecognizeFace {
    private static byte[] decodeTable = null;
    private static int decodeSeed = 0;

    private static int decodeTick;

    private static int decodeTock;

    private static int accessTick;

    private static int accessTock;

    /**
     * Passed XORed with a constant to StringDecoder.decrypt, and passed unchanged as the third
     * argument of each per-character call.
     */
    private static long decodeKey;

    private double weight;

    private double score;

    private boolean enabled;

    private String name;

    private double ratio;

    static {
        // Runs before the counters are set, so decodeString sees a non-null, empty table from the
        // first call.
        initDecodeTable();
        decodeTick = 0;
        decodeTock = 1;
        accessTick = 0;
        accessTock = 1;
        decodeKey = 4221769303134935650L;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Color.red(0) is 0, so this key is 1; the other label keys also come to 1 whenever their
        // shifted platform value is smaller than the shift.
        int weightKey = Color.red(0) + 1;
        Object[] weightLabel = new Object[1];
        decryptString("", weightKey, weightLabel);
        StringBuilder withWeight = builder.append(((String) weightLabel[0]).intern()).append(this.weight);
        int scoreKey = 1 - View.resolveSize(0, 0);
        Object[] scoreLabel = new Object[1];
        decryptString("", scoreKey, scoreLabel);
        StringBuilder withScore = withWeight.append(((String) scoreLabel[0]).intern()).append(this.score);
        int enabledKey = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] enabledLabel = new Object[1];
        decryptString("", enabledKey, enabledLabel);
        StringBuilder withEnabled = withScore.append(((String) enabledLabel[0]).intern()).append(this.enabled);
        int nameKey = (KeyEvent.getMaxKeyCode() >> 16) + 1;
        Object[] nameLabel = new Object[1];
        decryptString("", nameKey, nameLabel);
        // The name is followed by a closing quote, so the label before it is expected to open one.
        StringBuilder withName = withEnabled.append(((String) nameLabel[0]).intern()).append(this.name)
                .append('\'');
        // The key stays 1 only while the process id is below 2^22.
        int ratioKey = (android.os.Process.myPid() >> 22) + 1;
        Object[] ratioLabel = new Object[1];
        decryptString("", ratioKey, ratioLabel);
        String text = withName.append(((String) ratioLabel[0]).intern()).append(this.ratio).append('}').toString();
        // Updates a counter only and has no effect on the returned text.
        accessTock = (accessTick + 87) % 128;
        return text;
    }

    // Decrypts cipherText with the given key into result[0].
    private static void decryptString(String cipherText, int key, Object[] result) {
        try {
            int tick = decodeTick;
            // The parity of the tick picks the branch, so it changes from call to call through the
            // shared decodeTock.
            int next = tick + 19;
            decodeTock = next % 128;
            Object cipherChars;
            chars: {
                if (next % 2 == 0) {
                    int trap = 77 / 0;
                    if (cipherText == null) {
                        cipherChars = cipherText;
                        break chars;
                    }
                } else if (cipherText == null) {
                    cipherChars = cipherText;
                    break chars;
                }
                tick += 87;
                decodeTock = tick % 128;
                if (tick % 2 == 0) {
                    cipherText.toCharArray();
                    throw null;
                }
                cipherChars = cipherText.toCharArray();
            }
            char[] cipher = (char[]) cipherChars;
            StringDecoder decoder = new StringDecoder();
            // The first four decrypted characters act as a header: they seed the per-character
            // mixing and are left out of the result.
            char[] decoded = StringDecoder.decrypt(decodeKey ^ 0xf966e6ff9bd6a425L, cipher, key);
            decoder.position = 4;
            while (true) {
                int position = decoder.position;
                if (position >= decoded.length) {
                    break;
                }
                // Maps the array position to the output position, so position 4 writes output
                // index 0.
                int outputIndex = decoder.outputIndex = position - 4;
                // Cycles through the header, so position 5 is mixed with decoded[1] and position 8
                // with decoded[0].
                long mixed = decoded[position] ^ decoded[position % 4];
                long index = outputIndex;
                long keyValue = decodeKey;
                Throwable failure;
                step: {
                    Map methodCache;
                    char decodedChar;
                    try {
                        Object[] charArgs = new Object[3];
                        charArgs[2] = keyValue;
                        charArgs[1] = index;
                        charArgs[0] = mixed;
                        methodCache = ReflectionCache.methodCache;
                        // Each method is resolved once per process and then served from the shared
                        // cache under its integer id.
                        Object method = methodCache.get(-271064439);
                        if (method == null) {
                            int classId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2080;
                            int classLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class target = (Class) ReflectionCache.resolveClass(classId, classLength,
                                    (char) (57358 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            Object[] nameResult = new Object[1];
                            // With a length of 0 the table is never read, and the single character
                            // comes from offset * 5 + 66.
                            decodeString(low, high, (byte) high, nameResult);
                            String methodName = (String) nameResult[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = target.getMethod(methodName, parameterTypes);
                            methodCache.put(-271064439, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // Writes back in place; this never disturbs later steps, because position % 4
                    // only reads indices 0 to 3 and those are never rewritten.
                    decoded[position] = decodedChar;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = decoder;
                        advanceArgs[0] = decoder;
                        Object method = methodCache.get(-2107012578);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollBarFadeDuration()
                                    >> 16) + 1367, (ViewConfiguration.getWindowTouchSlop() >> 8) + 66,
                                    (char) View.MeasureSpec.getSize(0));
                            byte low = (byte) 0;
                            byte high = (byte) (low + 1);
                            Object[] nameResult = new Object[1];
                            decodeString(low, high, (byte) (high - 1), nameResult);
                            method = target.getMethod((String) nameResult[0], Object.class, Object.class);
                            methodCache.put(-2107012578, method);
                        }
                        ((Method) method).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Reflective calls wrap the real exception, so its cause is rethrown when present
                // so that the caller sees the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Skips the four header characters, so a decrypted array of exactly four gives an
            // empty string.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    // Builds a short string from the decode table into result[0].
    private static void decodeString(int start, int offset, byte length, Object[] result) {
        // Each unit of start moves the table read point back by two, and the result always has
        // length * 3 + 1 bytes.
        int tableIndex = 4 - start * 2;
        int last = length * 3;
        byte[] table = decodeTable;
        int current = offset * 5 + 66;
        byte[] bytes = new byte[last + 1];
        int index;
        // With no table, the start value is shifted by the final index instead of being built from
        // table deltas.
        if (table == null) {
            index = 0;
            current += last;
            tableIndex++;
        } else {
            index = 0;
        }

        while (true) {
            bytes[index] = (byte) current;
            if (index == last) {
                result[0] = new String(bytes, 0);
                return;
            }

            index++;
            // Each later byte is the previous one plus the next table delta, so the table stores
            // differences rather than raw bytes.
            current += table[tableIndex];
            tableIndex++;
        }
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeSeed = 101;
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave decryptString without
     * being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
