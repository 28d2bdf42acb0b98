/*
 * Packs a Base64 key part and a Base64 data part into one payload string with a caller-supplied
 * tail and a random split position, and unpacks such payloads again. It also derives key bytes
 * from an index into SecretsHolder. The public entry points encrypt and getSecretKeyInfo go
 * through dispatch, which picks combine or justDoIt. decodeKey, decodeFirstPart and
 * decodeSecondPart reverse combine by reading the position from the payload's last two characters.
 * Literal strings (separator, algorithm, charset and padding) come from decrypt at run time, and
 * every method updates the shared static counters flowCounter and flowState.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.strings.DecryptionState;
import com.guard.strings.runtime.ReflectionCache;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

public class EncryptHelper {

    // =============================================================
    // String decryption state
    // =============================================================

    private static byte[] tableData;
    /**
     * Set in initStatics and not read by any method shown here.
     */
    private static int tableOffset;
    /**
     * Fixed by initSeed in the static block; decrypt both XORs it into the seed given to
     * DecryptionState.prepare and passes it to every per-character call, so it must be set before
     * the first decrypt.
     */
    private static long stringKey;
    /**
     * decryptState and decryptCounter are touched only by decrypt; flowCounter and flowState are
     * shared by every other method and both factories' sibling logic here, always kept in 0..127
     * by the % 128 updates.
     */
    private static int decryptState;
    private static int decryptCounter;
    private static int flowCounter;
    private static int flowState;

    /**
     * Pad length above which encryptPadded hands off to padRepeat instead of building one
     * repeated-char string; padRepeat uses the same 8192 limit, so the two never call each other
     * in a loop.
     */
    private final int maxPadLength = 8192;
    private String prefix;
    private String suffix;

    static {
        // Order matters: the table and key must exist before any decrypt call, including the one
        // in the constructor.
        initStatics();
        decryptState = 0;
        decryptCounter = 1;
        flowCounter = 0;
        flowState = 1;
        initSeed();
        ViewConfiguration.getFadingEdgeLength();
        flowState = (flowCounter + 51) % 128;
    }

    public static void initSeed() {
        stringKey = 8868286296497399737L;
    }

    public static void initStatics() {
        tableData = new byte[]{};
        tableOffset = 88;
    }

    // Decrypts an encoded string literal into out[0]
    private static void decrypt(String callSite, int id, Object[] out) {
        try {
            int counter = decryptCounter;
            int next = counter + 23;
            decryptState = next % 128;
            Object source;
            if (next % 2 != 0) {
                int unused = 10 / 0;
                if (callSite == null) {
                    source = callSite;
                } else {
                    counter += 55;
                    decryptState = counter % 128;
                    source = callSite.toCharArray();
                }
            } else if (callSite == null) {
                source = callSite;
            } else {
                counter += 55;
                decryptState = counter % 128;
                source = callSite.toCharArray();
            }
            char[] buf = (char[]) source;
            DecryptionState st = new DecryptionState();
            // Seed for this literal: stringKey XORed with a constant, plus the id chosen by the
            // caller; a null callSite passes null through as buf.
            char[] chars = DecryptionState.prepare(stringKey ^ 0xf966e6ff9bd6a425L, buf, id);
            st.position = 4;
            while (st.position < chars.length) {
                int index = st.position;
                int shift = st.offset = index - 4;
                // Each char from index 4 on is XORed with one of the four header chars, picked by
                // index % 4; for example index 5 uses chars[1] and index 8 uses chars[0].
                long mixed = chars[index] ^ chars[index % 4];
                long position = shift;
                long key = stringKey;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = position;
                    args[0] = mixed;
                    // Both reflective methods are looked up once, then served from
                    // ReflectionCache.methodCache under their fixed integer keys, so later calls
                    // skip loadClass and decodeTableString.
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-271064439);
                    if (method == null) {
                        int classId = TextUtils.indexOf("", '0', 0, 0) + 2081;
                        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class<?> type = (Class<?>) ReflectionCache.loadClass(classId,
                                (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 18,
                                (char) (57357 - (ViewConfiguration.getEdgeSlop() >> 16)));
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        decodeTableString(zero, zero, zero, name);
                        method = type.getMethod((String) name[0], long.class, long.class, long.class);
                        cache.put(-271064439, method);
                    }
                    // Replaces the char in place with the result of a static method taking (mixed
                    // char, offset from the header, stringKey).
                    chars[index] = (Character) ((Method) method).invoke(null, args);

                    Object[] stateArgs = new Object[2];
                    stateArgs[1] = st;
                    stateArgs[0] = st;
                    Object advance = cache.get(-2107012578);
                    if (advance == null) {
                        int classId = TextUtils.indexOf("", '0', 0) + 1368;
                        int nameLength = 65 - ImageFormat.getBitsPerPixel(0);
                        float distance = PointF.length(0.0F, 0.0F);
                        Class<?> type = (Class<?>) ReflectionCache.loadClass(classId, nameLength,
                                (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        decodeTableString(zero, zero, (byte) (zero + 1), name);
                        advance = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-2107012578, advance);
                    }
                    ((Method) advance).invoke(null, stateArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so the cause is unwrapped and rethrown to keep the real failure visible.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Builds a method name from the byte table
    private static void decodeTableString(short originalLength, byte key, byte xorKey, Object[] out) {
        byte[] data = tableData;
        int off = originalLength * 3 + 4;
        int val = xorKey * 5 + 66;
        int decLen = key * 3;
        byte[] decoded = new byte[decLen + 1];
        int pos;
        if (data == null) {
            int start = off;
            off++;
            val = decLen + start;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            decoded[pos] = (byte) val;
            int nextPos = pos + 1;
            if (pos == decLen) {
                out[0] = new String(decoded, 0);
                return;
            }
            byte step = data[off];
            off++;
            val += step;
            pos = nextPos;
        }
    }

    // Chooses justDoIt or combine from the three argument values
    public static Object dispatch(Object[] registers, int opcode, int imm, int control) {
        int notImm = ~imm;
        int notControl = ~control;
        int notOpcode = ~opcode;
        return opcode * -958 + imm * -958 + (~(notImm | notControl) | ~(notOpcode | control) | ~(notControl | opcode)) * 959
                + ~(imm | opcode) * -959
                + (~(opcode | control) | (~(notOpcode | notControl) | ~(notImm | control))) * 959 != 1
                ? justDoIt(registers) : combine(registers);
    }

    // =============================================================
    // Padding
    // =============================================================

    private String encryptPadded(String plainText, int shift, char padChar) {
        int next = flowCounter + 103;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (plainText == null) return null;

        int padLength = shift - plainText.length();
        if (padLength <= 0) {
            flowCounter = (flowState + 21) % 128;
            return plainText;
        }
        if (padLength > maxPadLength) {
            flowCounter = (flowState + 59) % 128;
            return padRepeat(plainText, shift, String.valueOf(padChar));
        }

        return repeatChar(padChar, padLength).concat(plainText);
    }

    /**
     * Left-pads plainText to length shift by cycling padChar, whose empty value is replaced by a
     * decoded fallback string. For pad "ab" and 5 missing chars the prefix is "ababa"; a pad
     * longer than needed is cut to the missing length.
     */
    private String padRepeat(final String plainText, final int shift, String padChar) {
        flowState = (flowCounter + 63) % 128;
        if (plainText == null) {
            return null;
        }
        if (TextUtils.isEmpty(padChar)) {
            int next = flowState + 11;
            flowCounter = next % 128;
            Object fallback;
            if (next % 2 != 0) {
                int alpha = Color.alpha(1);
                Object[] out = new Object[1];
                decrypt("", alpha, out);
                fallback = out[0];
            } else {
                int alpha = Color.alpha(0);
                Object[] out = new Object[1];
                decrypt("", alpha, out);
                fallback = out[0];
            }
            padChar = ((String) fallback).intern();
        }
        int padLen = padChar.length();

        final int padPos = shift - plainText.length();
        if (padPos <= 0) {
            int next = flowCounter + 49;
            flowState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return plainText;
        }
        // A single-char pad that fits within 8192 goes back to encryptPadded, which builds it
        // through repeatChar.
        if (padLen == 1) {
            int next = (flowState + 49) % 128;
            flowCounter = next;
            if (padPos <= 8192) {
                next += 71;
                flowState = next % 128;
                return encryptPadded(plainText, shift, padChar.charAt(0));
            }
        }
        if (padPos == padLen) {
            return padChar.concat(plainText);
        } else if (padPos < padLen) {
            return padChar.substring(0, padPos).concat(plainText);
        } else {
            char[] arr = new char[padPos];
            char[] padArr = padChar.toCharArray();
            for (int i = 0; i < padPos; i++) {
                arr[i] = padArr[i % padLen];
                flowState = (flowCounter + 97) % 128;
            }
            return new String(arr).concat(plainText);
        }
    }

    /**
     * Returns length copies of c, filled from the end backwards; zero or negative length gives "".
     */
    private static String repeatChar(char c, int length) {
        if (length <= 0) {
            flowState = (flowCounter + 99) % 128;
            return "";
        }
        char[] buf = new char[length];
        while (--length >= 0) {
            buf[length] = c;
        }
        String result = new String(buf);
        int next = flowState + 99;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    // =============================================================
    // Key payload: generator and merger
    // =============================================================

    private String randomDigits(int digits) throws NoSuchAlgorithmException {
        int next = flowCounter + 39;
        flowState = next % 128;
        int width = 2;
        String rand;
        Object padding;
        if (next % 2 == 0) {
            float scale = TypedValue.complexToFloat(1);
            width = 4;
            Object[] out = new Object[1];
            decrypt("", scale > 0.0F ? 1 : scale == 0.0F ? 0 : -1, out);
            rand = String.valueOf(SecureRandom.getInstance(((String) out[0]).intern()).nextInt(digits));
            int size = View.MeasureSpec.getSize(0);
            Object[] padOut = new Object[1];
            decrypt("", size, padOut);
            padding = padOut[0];
        } else {
            float scale = TypedValue.complexToFloat(0);
            int id = scale > 0.0F ? 1 : scale == 0.0F ? 0 : -1;
            Object[] out = new Object[1];
            decrypt("", id, out);
            rand = String.valueOf(SecureRandom.getInstance(((String) out[0]).intern()).nextInt(digits));
            int size = View.MeasureSpec.getSize(0);
            Object[] padOut = new Object[1];
            decrypt("", size, padOut);
            padding = padOut[0];
        }
        return padRepeat(rand, width, ((String) padding).intern());
    }

    /**
     * Takes the first 16 chars of SecretsHolder.secret(index), which must have at least 16, and
     * encodes them with a charset whose name is decoded here; decodeKey and justDoIt both use it,
     * so the same index always gives the same bytes.
     */
    private static byte[] keyBytesFor(int index) {
        flowCounter = (flowState + 71) % 128;
        String secret = SecretsHolder.secret(index).substring(0, 16);
        int id = ViewConfiguration.getScrollBarSize() >> 8;
        Object[] out = new Object[1];
        decrypt("", id, out);
        byte[] keyBytes = secret.getBytes(Charset.forName(((String) out[0]).intern()));
        flowCounter = (flowState + 41) % 128;
        return keyBytes;
    }

    public final String encrypt(byte[] data, byte[] key, String encodedIndex) throws NoSuchAlgorithmException {
        // The opcode and imm sum to 1, so dispatch runs combine; control has no effect on the
        // choice.
        return (String) dispatch(new Object[]{this, data, key, encodedIndex}, 360659584, -360659583, System.identityHashCode(this));
    }

    private static Object combine(Object[] params) {
        try {
            EncryptHelper self = (EncryptHelper) params[0];
            byte[] data = (byte[]) params[1];
            byte[] key = (byte[]) params[2];
            String tail = (String) params[3];
            // Flag 0 is Base64.DEFAULT, whose output can contain line breaks; the decoders pass
            // the same flag back.
            String encodedKey = Base64.encodeToString(key, 0);
            int id = Color.argb(0, 0, 0, 0);
            Object[] out = new Object[1];
            decrypt("", id, out);
            String payload = encodedKey +
                    ((String) out[0]).intern() +
                    Base64.encodeToString(data, 0);
            // Random split position, also appended as the last characters
            String randomSepIdx = self.randomDigits(Math.min(99, payload.length()));
            String head = payload.substring(0, Integer.valueOf(randomSepIdx).intValue());
            String body = payload.substring(Integer.valueOf(randomSepIdx).intValue());
            // For a 30-char payload and position "07": result is the first 7 chars, then tail,
            // then chars 7..29, then "07". decodeKey and the part decoders assume the tail is two
            // chars long.
            String result = head + tail + body + randomSepIdx;
            int next = flowState + 1;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Picks a random index in 0..98 and pairs its digit string with the key bytes for that index.
     * If that string is later the tail given to encrypt, decodeKey reads the same index and
     * derives the same bytes.
     */
    private static Object justDoIt(Object[] registers) {
        try {
            String randomSeparator = ((EncryptHelper) registers[0]).randomDigits(99);
            int originalSepIndex = Integer.valueOf(randomSeparator);
            byte[] dynamicKeyBytes = keyBytesFor(originalSepIndex);
            SecretKeyInfo info = new SecretKeyInfo(randomSeparator, dynamicKeyBytes);
            int next = flowState + 25;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return info;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // =============================================================
    // Key unpackaging
    // =============================================================

    /**
     * Retrieves the key bytes for the index stored in the payload
     */
    public static byte[] decodeKey(String payload) {
        flowCounter = (flowState + 123) % 128;
        int dataPos = Integer.valueOf(payload.substring(payload.length() - 2));
        String sepKey = payload.substring(dataPos, dataPos + 2);
        int sepIdx = Integer.valueOf(sepKey);
        byte[] keyBytes = keyBytesFor(sepIdx);
        flowState = (flowCounter + 45) % 128;
        return keyBytes;
    }

    /**
     * Decodes the Base64 part before the separator
     */
    public static byte[] decodeFirstPart(String completeKey) {
        // Drops the two tail chars at the position and the two position digits at the end, which
        // restores the Base64(key) + separator + Base64(data) string that combine built.
        int dataPos = Integer.valueOf(completeKey.substring(completeKey.length() - 2));
        String payload = completeKey.substring(0, dataPos) + completeKey.substring(dataPos + 2, completeKey.length() - 2);
        int id = -1 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] out = new Object[1];
        decrypt("", id, out);
        // String.split treats the decoded separator as a regular expression; element 0 is the part
        // before the first match, which is the Base64 of combine's key argument.
        byte[] bytes = Base64.decode(payload.split(((String) out[0]).intern())[0], 0);
        int next = flowCounter + 29;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Decodes the Base64 part after the separator
     */
    public static byte[] decodeSecondPart(String completeKey) {
        int valueAt = Integer.valueOf(completeKey.substring(completeKey.length() - 2));
        String rawAesKey = completeKey.substring(0, valueAt) + completeKey.substring(valueAt + 2, completeKey.length() - 2);
        int idx = android.os.Process.getGidForName("") + 1;
        Object[] out = new Object[1];
        decrypt("", idx, out);
        // Element 1 is the part after the first separator match, which is the Base64 of combine's
        // data argument; a payload with no match throws ArrayIndexOutOfBoundsException here.
        byte[] bytes = Base64.decode(rawAesKey.split(((String) out[0]).intern())[1], 0);
        int next = flowCounter + 89;
        flowState = next % 128;
        if (next % 2 == 0) {
            int unused = 40 / 0;
        }
        return bytes;
    }

    /**
     * Generates random bytes
     */
    public static byte[] generateRandomBytes() throws NoSuchAlgorithmException {
        int next = flowState + 83;
        flowCounter = next % 128;
        byte[] bytes;
        if (next % 2 != 0) {
            bytes = new byte[103];
            int id = 104 << AndroidCharacter.getMirror('\\');
            Object[] out = new Object[1];
            decrypt("", id, out);
            SecureRandom.getInstance(((String) out[0]).intern()).nextBytes(bytes);
        } else {
            bytes = new byte[16];
            int id = 48 - AndroidCharacter.getMirror('0');
            Object[] out = new Object[1];
            decrypt("", id, out);
            SecureRandom.getInstance(((String) out[0]).intern()).nextBytes(bytes);
        }
        flowState = (flowCounter + 111) % 128;
        return bytes;
    }

    public final SecretKeyInfo getSecretKeyInfo() throws NoSuchAlgorithmException {
        // The opcode and imm sum to 0, so dispatch runs justDoIt.
        return (SecretKeyInfo) dispatch(new Object[]{this}, -1237067992, 1237067992, System.identityHashCode(this));
    }

    // =============================================================
    // Constructor
    // =============================================================

    public EncryptHelper() {
        // complexToFloat(0) is 0.0, so decrypt is called with id 0.
        float scale = TypedValue.complexToFloat(0);
        int id = scale > 0.0F ? 1 : scale == 0.0F ? 0 : -1;
        Object[] out = new Object[1];
        decrypt("", id, out);
        prefix = ((String) out[0]).intern();
        suffix = "";
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the RuntimeException return
     * type lets callers write throw rethrow(t) so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
