/*
 * Encrypts and decrypts strings with a single javax.crypto Cipher that both public methods share,
 * which is why they are synchronized. The transformation and key algorithm names are not literals:
 * each is produced at run time by decode, and decode resolves its helper methods through
 * reflection and caches them in ReflectionCache.methodCache. The static initializer must fill
 * nameTable and the decode table before its first call to decode. The constructor loads secrets
 * and builds the cipher. encrypt and decrypt then re-initialise that cipher on every call, with a
 * key and IV taken from SecretKeyInfo or parsed out of the incoming text.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;

import com.guard.runtime.DecodeCursor;
import com.guard.runtime.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Keep
public class FieldEncryptor {
    /**
     * Byte deltas that decodeName adds one after another to build the names of reflected methods;
     * filled by initNameTable.
     */
    private static byte[] nameTable = null;
    /**
     * Only its low three bits are used, as the start byte that decodeName receives when it looks
     * up the char-mapping method.
     */
    private static int nameSeed;
    /**
     * Raw lookup table that decode maps entry by entry through a reflected int-to-char method
     * before indexing into it.
     */
    private static char[] alphabet;
    /**
     * When true, decode reads its byte input and returns before the char or int paths are reached.
     */
    private static boolean decodeFromBytes;
    private static boolean decodeFromChars;
    /**
     * Shared by encrypt and decrypt and re-initialised on every call, so concurrent use must stay
     * behind the synchronized methods.
     */
    private Cipher cipher;
    /**
     * Passed through a reflected int-to-int method to get the shift that decode subtracts from
     * every table entry it reads.
     */
    private static int shiftSeed;
    private static int decodeGuard;
    private static int decodeGuardNext;
    private static int flowGuard;
    private static int flowGuardNext;
    /**
     * Interned algorithm name, decoded once during class initialisation.
     */
    private static final String ALGORITHM;
    private EncryptHelper encryptHelper;

    static {
        // The order matters: decode's reflective lookups call decodeName, which reads nameTable,
        // and decode itself reads alphabet and the flags, so both tables must be set before the
        // first decode below.
        nameSeed = 0;
        initNameTable();
        decodeGuard = 0;
        decodeGuardNext = 1;
        flowGuard = 0;
        flowGuardNext = 1;
        initDecodeTable();
        // The offset is added to each input byte to turn it into an index in the decoded table.
        int offset = 127 - TextUtils.indexOf("", "");
        Object[] result = new Object[1];
        decode(null, "",
                null, offset, result);
        ALGORITHM = ((String) result[0]).intern();
        int guard = flowGuard + 49;
        flowGuardNext = guard % 128;
        if (guard % 2 == 0) {
            throw null;
        }
    }

    /**
     * IO and security exceptions from secret loading and cipher creation are only printed, so the
     * constructor returns even when setup fails.
     */
    public FieldEncryptor(Context context, EncryptHelper encryptHelper) {
        try {
            SecretsHolder.loadSecrets(context, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.encryptHelper = encryptHelper;
        try {
            initCipher();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the state that decode reads: the shift seed, both path flags and the alphabet.
     */
    public static void initDecodeTable() {
        shiftSeed = -1638656678;
        decodeFromChars = true;
        decodeFromBytes = true;
        alphabet = new char[]{};
    }

    /**
     * Decodes an obfuscated string into result[0], resolving the helper methods
     * it needs through reflection and caching them.
     */
    private static void decode(String chars, String bytes, int[] ints, int offset, Object[] result) {
        try {
            // The byte-array conversion runs only when a byte string is given; with null, input
            // stays null.
            Object input = bytes;
            if (bytes != null) {
                decodeGuardNext = (decodeGuard + 113) % 128;
                input = bytes.getBytes("");
            }
            byte[] byteInput = (byte[]) input;
            // Whichever input is null stays null; the flags decide which input the decode loops
            // read.
            char[] charInput = (char[]) (chars != null ? chars.toCharArray() : chars);
            DecodeCursor cursor = new DecodeCursor();
            char[] table = alphabet;
            Throwable failure;
            decoding: {
                // Each alphabet entry is replaced by the char that the reflected method returns
                // for it, so later lookups index the mapped table rather than the raw one.
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    decodeGuardNext = (decodeGuard + 47) % 128;
                    int index = 0;
                    while (index < length) {
                        int guard = decodeGuardNext + 27;
                        decodeGuard = guard % 128;
                        // The parity of the updated counter picks one of two branches; both look
                        // up the same cache key and resolve the method on first use only.
                        if (guard % 2 != 0) {
                            char entry = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) entry};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1763363349);
                                if (method == null) {
                                    int classStart = 1633 - ExpandableListView.getPackedPositionGroup(0L);
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class owner = (Class) ReflectionCache.resolveClass(classStart,
                                            (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1) + 19,
                                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    byte first = (byte) (nameSeed & 7);
                                    byte second = (byte) -first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) (second + 1), name);
                                    // The name comes from decodeName, seeded by the low bits of
                                    // nameSeed, and the method must take one int parameter.
                                    method = owner.getMethod((String) name[0], int.class);
                                    // Caching under a fixed key means the class resolution and
                                    // name decoding run only the first time.
                                    cache.put(-1763363349, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decodedTable[index] = charValue;
                            index--;
                        } else {
                            char entry = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) entry};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1763363349);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class owner = (Class) ReflectionCache.resolveClass(1634
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                            KeyEvent.keyCodeFromString("") + 19,
                                            (char) (ViewConfiguration.getEdgeSlop() >> 16));
                                    byte first = (byte) (nameSeed & 7);
                                    byte second = (byte) -first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) (second + 1), name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    cache.put(-1763363349, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decodedTable[index] = charValue;
                            index++;
                        }
                    }
                    // From here on, every index goes into the mapped copy; alphabet itself is left
                    // unchanged.
                    table = decodedTable;
                }
                // The shift is computed once per decode call and then applied to every output
                // char.
                int seed = FieldEncryptor.shiftSeed;
                int shift;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1500060959);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionChild(0L)
                                + 2216, KeyEvent.normalizeMetaState(0) + 19, (char) TextUtils.getOffsetBefore("", 0));
                        byte first = (byte) 0;
                        byte second = (byte) (first - 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) (second + 1), name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1500060959, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                // Input is read from the last byte to the first, so the output order is reversed.
                // Each char is table[byte + offset] minus shift: with offset 127, a byte of -100
                // selects table[27].
                if (decodeFromBytes) {
                    char[] decoded = new char[cursor.length = byteInput.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int length = cursor.length;
                        if (position >= length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        decoded[position] = (char) (table[byteInput[length - 1 - position] + offset]
                                - shift);
                        // Nothing in this loop increments cursor.position; it moves only through
                        // this reflected two-argument call, which receives the cursor twice, so
                        // the loop ends only if that call advances it.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-804549820);
                            if (method == null) {
                                int classStart = 211 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int classLength = TextUtils.getOffsetBefore("", 0) + 41;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.resolveClass(classStart, classLength,
                                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                // The int-array path, taken when decodeFromChars is false, advances its index
                // locally instead of through the reflected call.
                if (!decodeFromChars) {
                    int next = 0;
                    char[] decoded = new char[cursor.length = ints.length];
                    while (true) {
                        cursor.position = next;
                        int position = cursor.position;
                        int length = cursor.length;
                        if (position >= length) {
                            break;
                        }
                        decodeGuardNext = (decodeGuard + 71) % 128;
                        decoded[position] = (char) (table[ints[length - 1 - position] - offset]
                                - shift);
                        next = position + 1;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // The char path, reached when both flags lead here, fills a buffer the length of
                // the char input.
                char[] decoded = new char[cursor.length = charInput.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int length = cursor.length;
                    if (position >= length) {
                        result[0] = new String(decoded);
                        return;
                    }
                    int guard = decodeGuardNext + 39;
                    decodeGuard = guard % 128;
                    if (guard % 2 != 0) {
                        decoded[position] = (char) (table[charInput[length + position] << offset]
                                * shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-804549820);
                            if (method == null) {
                                long firstPacked = ExpandableListView.getPackedPositionForChild(0, 0);
                                long secondPacked = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.resolveClass((firstPacked < 0L
                                        ? -1 : firstPacked == 0L ? 0 : 1) + 212,
                                        (secondPacked < 0L ? -1 : secondPacked == 0L ? 0 : 1) + 42,
                                        (char) Gravity.getAbsoluteGravity(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    } else {
                        // Same mapping as the byte path: reversed order, the offset added to the
                        // index and the shift subtracted from the table entry.
                        decoded[position] = (char) (table[charInput[length - 1 - position] - offset]
                                - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-804549820);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int classStart = 212 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                int classLength = -16777175 - Color.rgb(0, 0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.resolveClass(classStart, classLength,
                                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown where one exists, and the raw failure otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave decode without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes a method name from the name table into result[0].
     */
    private static void decodeName(byte start, short index, byte length, Object[] result) {
        // The output holds 1 - 2 * length bytes, so length is zero or negative: length -2 gives
        // doubled -4, a 5-byte array and last = 4.
        int doubled = length * 2;
        int value = start * 2 + 119;
        byte[] table = nameTable;
        // Reading starts one past index + 4, because position is incremented before each read.
        int position = index + 4;
        byte[] decoded = new byte[1 - doubled];
        int last = 0 - doubled;
        int count;
        // Without a table, the first byte is shifted by last; the loop still reads the table
        // unless count already equals last.
        if (table == null) {
            count = 0;
            value = last + value;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            // The first byte is start * 2 + 119; each later byte is the previous one plus the next
            // table delta.
            decoded[count] = (byte) value;
            if (count == last) {
                // The deprecated String(byte[], int) constructor makes each byte one char with a
                // zero high byte, so the name is built without a charset.
                result[0] = new String(decoded, 0);
                return;
            }
            byte delta = table[position];
            count++;
            value += delta;
        }
    }

    /**
     * The counter's parity chooses between two decode offsets: 92 << Color.alpha(0) or
     * Color.alpha(0) + 127. The decoded transformation string is interned and passed to
     * Cipher.getInstance.
     */
    private void initCipher() throws GeneralSecurityException {
        int guard = flowGuard + 43;
        flowGuardNext = guard % 128;
        Object transformation;
        if (guard % 2 == 0) {
            int offset = 92 << Color.alpha(0);
            Object[] result = new Object[1];
            decode(null, "",
                    null, offset, result);
            transformation = result[0];
        } else {
            int offset = Color.alpha(0) + 127;
            Object[] result = new Object[1];
            decode(null, "",
                    null, offset, result);
            transformation = result[0];
        }
        cipher = Cipher.getInstance(((String) transformation).intern());
    }

    /**
     * Must run before any decode call that resolves a method through decodeName.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 153;
    }

    /**
     * Splits the text through EncryptHelper into key bytes, IV and payload, then re-initialises
     * the shared cipher for decryption. Key, parameter, padding and block-size failures print a
     * stack trace and return null instead of throwing.
     */
    public synchronized String decrypt(String cipherText) {
        String plainText;
        try {
            byte[] secretKeyBytes = EncryptHelper.decodeKey(cipherText);
            byte[] ivBytes = EncryptHelper.decodeFirstPart(cipherText);
            byte[] encryptedBytes = EncryptHelper.decodeSecondPart(cipherText);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The offset is 126 plus the sign of the scroll friction, giving 125, 126 or 127.
            int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
            Object[] result = new Object[1];
            decode(null, "", null, offset, result);
            String algorithm = ((String) result[0]).intern();
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKeyBytes, algorithm);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);

            // The platform default charset is used here, matching str.getBytes() in encrypt, so a
            // round trip only holds while both run with the same default.
            plainText = new String(cipher.doFinal(encryptedBytes));
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }
        int guard = flowGuard + 31;
        flowGuardNext = guard % 128;
        if (guard % 2 == 0) {
            throw null;
        }
        return plainText;
    }

    /**
     * Takes the key and hint from the helper's SecretKeyInfo and draws a fresh random IV for every
     * call. It encrypts the string's default-charset bytes, then has the helper package
     * ciphertext, IV and hint into the returned string. The listed crypto exceptions are printed
     * and yield null.
     */
    public synchronized String encrypt(String str) {
        String encoded;
        try {
            EncryptHelper helper = this.encryptHelper;
            // Both dispatch calls pass the helper's identity hash along with a pair of int codes
            // that select the operation to run.
            SecretKeyInfo secretKeyInfo = (SecretKeyInfo) EncryptHelper.dispatch(new Object[]{helper},
                    -1237067992, 1237067992, System.identityHashCode(helper));
            String hintText = secretKeyInfo.getHintText();
            byte[] secretKeyBytes = secretKeyInfo.getKeyBytes();
            // A new IV each call means the same input encrypts to different output; decrypt gets
            // the IV back out of the packaged text.
            byte[] ivBytes = EncryptHelper.generateRandomBytes();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The offset is 128 minus the sign of the zoom-controls timeout, giving 127, 128 or
            // 129.
            int offset = 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            Object[] result = new Object[1];
            decode(null, "", null, offset, result);
            String algorithm = ((String) result[0]).intern();
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKeyBytes, algorithm);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);

            byte[] cipherText = cipher.doFinal(str.getBytes());
            EncryptHelper currentHelper = this.encryptHelper;
            encoded = (String) EncryptHelper.dispatch(new Object[]{currentHelper, cipherText, ivBytes, hintText}, 360659584,
                    -360659583, System.identityHashCode(currentHelper));
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
        int guard = flowGuardNext + 1;
        flowGuard = guard % 128;
        if (guard % 2 != 0) {
            int trap = 7 / 0;
        }
        return encoded;
    }

    /**
     * Because generics are erased, the cast to T is unchecked and the original throwable
     * propagates unchanged. The RuntimeException return type only lets callers write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
