/*
 * Builds an RxJava valve transformer through createValve, which first checks the control source
 * and the buffer size. The messages for those checks come from decodeString, which turns pairs of
 * ints into chars through a sixteen-round Feistel-style routine. Its key transform and round
 * function are methods found by reflection and cached in ReflectionCache.methodCache under fixed
 * integer keys. The names used for those lookups come from buildKeyString, which walks the static
 * keyBytes table that the static initializer fills through initKeyBytes. The counters seqA, seqB,
 * opIndexA and opIndexB are shared static state, stepped modulo 128 on each call, and their parity
 * picks which branch runs; decoding failures are rethrown unchecked, unwrapped to their cause when
 * there is one.
 */
package com.telrofen.welcome_sdk.commons.operators;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.protection.cipher.CipherState;
import com.protection.cipher.reflect.ReflectionCache;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.Flowable;

import java.lang.reflect.Method;
import java.util.Map;

import io.reactivex.internal.functions.ObjectHelper;

public class ObservableTransformers {
    private static int keyOffset = 0;
    /**
     * Byte table that buildKeyString walks to build the method names for the reflective lookups;
     * initKeyBytes fills it.
     */
    private static byte[] keyBytes;
    /**
     * seqA and seqB stay in 0 to 127, because each update sets one of them to the other plus a
     * constant, modulo 128.
     */
    private static int seqA;
    private static int seqB;
    /**
     * Kept in 0 to 127 by decodeString; the parity of opIndexB plus a constant chooses the branch
     * that handles a key word or a round.
     */
    private static int opIndexA;
    private static int opIndexB;
    /**
     * Source words for the cipher keys; each passes through the reflected int-to-int method before
     * use, and the rounds read keys[0] through keys[17].
     */
    private static int[] encodedInts;

    static {
        // Class initialization fills the key table before valve can be called, so decoding on that
        // path finds it already set.
        initKeyBytes();
        opIndexA = 0;
        opIndexB = 1;
        seqA = 0;
        seqB = 1;
        encodedInts = new int[0];
    }
    /**
     * Passes primary and Flowable.bufferSize(), the library's default buffer size, to createValve,
     * which does the argument checks and builds the transformer.
     */
    public static <T> ObservableTransformer<T, T> valve(ObservableSource<Boolean> primary) {
        seqA = (seqB + 61) % 128;
        ObservableTransformer<T, T> result = createValve(primary, Flowable.bufferSize());
        int consumed = seqA + 57;
        seqB = consumed % 128;
        if (consumed % 2 == 0) {
            throw null;
        }
        return result;
    }
    /**
     * Decodes fvals into a string of expectedLen chars and stores it in outval[0]. Each pair of
     * ints forms one 64-bit block that yields four chars, so ret holds twice as many chars as
     * fvals has ints, and expectedLen must not exceed that. Keys are derived first, then blocks
     * are decrypted in order, and any reflective failure leaves through the labeled breaks to be
     * rethrown at the end.
     */
    private static void decodeString(int[] fvals, int expectedLen, Object[] outval) {
        try {
            CipherState state = new CipherState();
            char[] buffer = new char[4];
            char[] ret = new char[fvals.length * 2];
            // The first pass over encodedInts is used only for its length, which sizes keys; the
            // keys themselves are filled from the second pass below.
            int[] tempArray = encodedInts;
            Throwable error;
            decode: {
                if (tempArray != null) {
                    opIndexB = (opIndexA + 7) % 128;
                    int len = tempArray.length;
                    int[] out = new int[len];
                    for (int index = 0; index < len; index++) {
                        int value = tempArray[index];
                        int transformed;
                        try {
                            Object[] args = {value};
                            // the key transform is resolved reflectively once and then cached
                            Map map = ReflectionCache.methodCache;
                            // Every lookup site for the int-to-int transform uses this cache key,
                            // so the first successful resolution serves all later calls.
                            Object method = map.get(-520390477);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(2271
                                        - View.getDefaultSize(0, 0),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19,
                                        (char) View.MeasureSpec.getMode(0));
                                byte seed = (byte) -1;
                                Object[] name = new Object[1];
                                buildKeyString((byte) 55, seed, (byte) (seed + 1), name);
                                method = type.getMethod((String) name[0], int.class);
                                map.put(-520390477, method);
                            }
                            // Invoking with a null receiver needs the resolved method to be
                            // static; its Integer result is unboxed into transformed.
                            transformed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        out[index] = transformed;
                    }
                    tempArray = out;
                }

                int length = tempArray.length;
                int[] keys = new int[length];
                int[] source = encodedInts;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] decoded = new int[sourceLength];
                    opIndexB = (opIndexA + 97) % 128;
                    int index = 0;
                    while (index < sourceLength) {
                        int step = opIndexB + 31;
                        opIndexA = step % 128;
                        // The parity of the stepped counter picks the branch, and both branches
                        // transform the word through the method cached under the same key.
                        if (step % 2 != 0) {
                            int value = source[index];
                            int transformed;
                            try {
                                Object[] args = {value};
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-520390477);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolveClass(2271
                                            - TextUtils.getOffsetBefore("", 0),
                                            19 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            (char) Drawable.resolveOpacity(0, 0));
                                    byte seed = (byte) -1;
                                    Object[] name = new Object[1];
                                    buildKeyString((byte) 55, seed, (byte) (seed + 1), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    map.put(-520390477, method);
                                }
                                transformed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            decoded[index] = transformed;
                        } else {
                            int value = source[index];
                            int transformed;
                            try {
                                Object[] args = {value};
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-520390477);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolveClass(2271
                                            - (ViewConfiguration.getScrollBarSize() >> 8), 19 - Color.green(0),
                                            (char) View.MeasureSpec.getMode(0));
                                    byte seed = (byte) -1;
                                    Object[] name = new Object[1];
                                    buildKeyString((byte) 55, seed, (byte) (seed + 1), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    map.put(-520390477, method);
                                }
                                transformed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            decoded[index] = transformed;
                            index++;
                        }
                    }
                    source = decoded;
                }
                // Copies exactly length words, so the second pass must be at least as long as the
                // first; both come from encodedInts.
                System.arraycopy(source, 0, keys, 0, length);

                // roundIndex doubles as the block position in fvals, and resetting it makes each
                // call start at the first int.
                state.roundIndex = 0;
                blocks: while (true) {
                    int blockIndex = state.roundIndex;
                    // The loop ends only when roundIndex reaches fvals.length, and this method
                    // changes roundIndex nowhere but the reset, so the step comes from the method
                    // invoked with the state after each block. fvals[blockIndex + 1] is read as
                    // well, so fvals needs an even length.
                    if (blockIndex < fvals.length) {
                        // For fvals[blockIndex] = 0x12345678 the high char is 0x1234 and the low
                        // char is 0x5678, because the cast to char keeps only the low 16 bits.
                        buffer[0] = (char) (fvals[blockIndex] >> 16);
                        buffer[1] = (char) fvals[blockIndex];
                        buffer[2] = (char) (fvals[blockIndex + 1] >> 16);
                        buffer[3] = (char) fvals[blockIndex + 1];

                        // collect the bytes into left and right halfs
                        state.leftWord = (0xffff & buffer[0]) << 16;
                        state.leftWord |= (0xffff & buffer[1]);
                        state.rightWord = (0xffff & buffer[2]) << 16;
                        state.rightWord |= (0xffff & buffer[3]);

                        // Called on the shared keys array both before and after each block; its
                        // effect is defined in CipherState.
                        CipherState.expandKey(keys);

                        // decrypt the block for each round
                        int round = 0;
                        // Each round mixes a key word into the left half and passes the result
                        // through CipherState.substitute. It then hands that value and the state
                        // to the reflected round method; the method's result becomes the new right
                        // half, and the old right half moves to the left.
                        while (round < 16) {
                            int step = opIndexB + 103;
                            opIndexA = step % 128;
                            if (step % 2 != 0) {
                                int substituted = CipherState.substitute(state.leftWord |= keys[round]);
                                int tmp;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = substituted;
                                    args[0] = state;
                                    Map map = ReflectionCache.methodCache;
                                    // This cache key holds the four-argument round method, which
                                    // gets the state in three slots and the substituted word in
                                    // the second.
                                    Object method = map.get(1371038762);
                                    if (method == null) {
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        Class type = (Class) ReflectionCache.resolveClass(2099
                                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                                (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1)
                                                + 19,
                                                (char) (3383
                                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                                        byte seed = (byte) 0;
                                        byte offset = (byte) (seed - 1);
                                        Object[] name = new Object[1];
                                        buildKeyString(seed, offset, (byte) (offset + 1), name);
                                        method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                                                Object.class);
                                        map.put(1371038762, method);
                                    }
                                    tmp = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    // A failure here leaves the block loop as well as the round
                                    // loop, so the error path below handles it.
                                    break blocks;
                                }
                                state.leftWord = state.rightWord;
                                state.rightWord = tmp;
                                round += 99;
                                continue;
                            }
                            int substituted = CipherState.substitute(state.leftWord ^= keys[round]);
                            int tmp;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = substituted;
                                args[0] = state;
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(1371038762);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class type = (Class) ReflectionCache.resolveClass((uptimeMillis < 0L
                                            ? -1 : uptimeMillis == 0L ? 0 : 1) + 2098,
                                            19 - TextUtils.getTrimmedLength(""),
                                            (char) (3382 - ImageFormat.getBitsPerPixel(0)));
                                    byte seed = (byte) 0;
                                    byte offset = (byte) (seed - 1);
                                    Object[] name = new Object[1];
                                    buildKeyString(seed, offset, (byte) (offset + 1), name);
                                    method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    map.put(1371038762, method);
                                }
                                tmp = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            state.leftWord = state.rightWord;
                            state.rightWord = tmp;
                            round++;
                        }

                        // After the rounds the halves are swapped back, then the right output is
                        // mixed with keys[16] and the left with keys[17], which is why keys needs
                        // at least 18 entries.
                        int left = state.leftWord;
                        int right = state.leftWord = state.rightWord;
                        state.rightWord = left;
                        int out16 = left ^ keys[16];
                        state.rightWord = out16;
                        int out17 = right ^ keys[17];
                        state.leftWord = out17;

                        // construct the decrypted buffer
                        buffer[0] = (char) (out17 >>> 16);
                        buffer[1] = (char) out17;
                        buffer[2] = (char) (out16 >>> 16);
                        buffer[3] = (char) out16;

                        CipherState.expandKey(keys);

                        // Chars are written at twice roundIndex: with roundIndex 2, the block from
                        // fvals[2] and fvals[3] fills ret[4] to ret[7].
                        int outIndex = state.roundIndex;
                        ret[outIndex * 2] = buffer[0];
                        ret[(outIndex * 2) + 1] = buffer[1];
                        ret[(outIndex * 2) + 2] = buffer[2];
                        ret[(outIndex * 2) + 3] = buffer[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map map = ReflectionCache.methodCache;
                            // This cache key holds the two-argument method called with the state
                            // after each block; continue then tests roundIndex again.
                            Object method = map.get(-581437594);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass((ViewConfiguration.getDoubleTapTimeout()
                                        >> 16) + 2118, 42 - View.combineMeasuredStates(0, 0),
                                        (char) (16438 - (android.os.Process.myPid() >> 22)));
                                byte seed = (byte) -1;
                                Object[] name = new Object[1];
                                buildKeyString((byte) 57, seed, (byte) (seed + 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                map.put(-581437594, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Only the first expectedLen chars are kept, and any chars of the last block
                    // beyond that count are dropped.
                    outval[0] = new String(ret, 0, expectedLen);
                    return;
                }
            }
            // Reflection wraps target exceptions in InvocationTargetException, so the cause is
            // thrown when present to surface the original failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable ex) {
            // rethrowUnchecked lets checked throwables leave this method even though it declares
            // none.
            throw rethrowUnchecked(ex);
        }
    }
    /**
     * Fills 1 - 3*keySize bytes, so keySize must be zero or negative for a valid array size. The
     * first byte is 122 - keyIndex, and each next byte is the previous value minus
     * keyBytes[index], with index starting at keyRandomOffset + 5. The loop stops at the last
     * slot, where bkpIndex equals -3*keySize. The String(byte[], int) constructor turns each byte
     * into a char with high byte 0, so every char lies in 0 to 255.
     */
    private static void buildKeyString(short keyIndex, byte keyRandomOffset, byte keySize, Object[] outval) {
        int index = keyRandomOffset + 4;
        int size = keySize * 3;
        int key = 122 - keyIndex;
        byte[] encoded = keyBytes;
        byte[] ret = new byte[1 - size];
        int bkpOffset = 0 - size;
        int bkpIndex;
        if (encoded == null) {
            // When keyBytes is null, the start value is also lowered by keyRandomOffset + 4.
            key += -index;
            bkpIndex = 0;
        } else {
            bkpIndex = 0;
        }
        while (true) {
            index++;
            ret[bkpIndex] = (byte) key;
            if (bkpIndex == bkpOffset) {
                outval[0] = new String(ret, 0);
                return;
            }
            bkpIndex++;
            // key is an int, so values outside the byte range wrap when the cast above stores
            // them.
            key += -encoded[index];
        }
    }
    /**
     * Runs both argument checks before construction, so a null primary or a non-positive opensWith
     * throws before any ObservableValve exists. Both messages are decoded again on every call.
     */
    private static <T> ObservableTransformer<T, T> createValve(ObservableSource<Boolean> primary, int opensWith) {
        int[] fvals = {  };
        int expectedLen = 13 - Color.green(0);
        Object[] outval = new Object[1];
        decodeString(fvals, expectedLen, outval);
        // requireNonNull throws NullPointerException with the decoded message when primary is
        // null; verifyPositive below throws IllegalArgumentException when opensWith is zero or
        // negative.
        ObjectHelper.requireNonNull(primary, ((String)outval[0]).intern());
        int[] fvals0 = {  };
        int expectedLen0 = 10 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] outval0 = new Object[1];
        decodeString(fvals0, expectedLen0, outval0);
        ObjectHelper.verifyPositive(opensWith, ((String)outval0[0]).intern());
        ObservableValve<T> valve = new ObservableValve<>(null, primary, true, opensWith);
        // Steps the shared counter again after construction, keeping seqA in 0 to 127.
        seqA = (seqB + 17) % 128;
        return valve;
    }
    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown without
     * the caller declaring it. The RuntimeException return type is never produced; it lets callers
     * write throw rethrowUnchecked(ex) so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    /**
     * Public, and it assigns fresh values, so calling it again resets the key table and keyOffset;
     * the static initializer is the first caller.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[] {};
        keyOffset = 81;
    }
}
