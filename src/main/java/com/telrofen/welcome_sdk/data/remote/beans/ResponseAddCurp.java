/*
 * Turns an HTTP response body into a record holding a validity flag, an error message, a CURP
 * value and the map that JSONUtils.toMap builds from the whole JSON object. parse reads the body
 * once and builds a JSONObject. It gets each lookup key from decrypt, which works through its
 * input two characters at a time, sixteen rounds per pair. The mixing step of each round is a
 * static method loaded through ReflectionCache and stored in its methodCache. After each pair, a
 * second method found by reflection advances a CipherState; its name comes from decodeName and the
 * nameData table that initStaticData sets. The counter pairs decryptCounter/decryptState and
 * accessCounter/accessState are static, so every call and every instance shares them, and each
 * pass rewrites them modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;

import com.guard.runtime.reflect.ReflectionCache;
import com.guard.runtime.CipherState;
import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ResponseAddCurp {
    /**
     * Difference table read by decodeName; it stays null until initStaticData runs from the static
     * initializer.
     */
    private static byte[] nameData = null;
    private static int nameSeed = 0;
    /**
     * Kept in 0..127 by the % 128 updates in decrypt; the parity of decryptState + 37 picks how
     * each block is read there.
     */
    private static int decryptCounter;
    private static int decryptState;
    /**
     * Shared by parse and the getters, each of which rewrites one or both modulo 128 on every
     * call.
     */
    private static int accessCounter;
    private static int accessState;
    /**
     * Round keys for decrypt: thirdKey and secondKey are XORed with a long constant and narrowed
     * to char before being added into the mixed value, while firstKey and fourthKey go straight to
     * the round method as its last argument.
     */
    private static char firstKey;
    private static char secondKey;
    private static char thirdKey;
    private static char fourthKey;
    private boolean valid;
    private String error;
    private String curp;
    private Map<String, Object> data;

    static {
        // Runs first so that nameData is set before any decrypt call can reach decodeName.
        initStaticData();
        decryptCounter = 0;
        decryptState = 1;
        accessCounter = 0;
        accessState = 1;
        firstKey = '\ud4a4';
        secondKey = '\ub9df';
        thirdKey = '\u4496';
        fourthKey = '\u6e47';
    }

    /**
     * Stores the given references as they are, so a caller that later changes the map also changes
     * what getData returns.
     */
    public ResponseAddCurp(final boolean valid, final String error, final String curp, final Map<String, Object> data) {
        this.valid = valid;
        this.error = error;
        this.curp = curp;
        this.data = data;
    }

    // Decrypts an obfuscated string two characters at a time; the round function is looked up by reflection.
    private static void decrypt(String encrypted, int length, Object[] result) {
        try {
            int step = decryptState;
            decryptCounter = (step + 57) % 128;
            Object source;
            if (encrypted != null) {
                step += 31;
                decryptCounter = step % 128;
                if (step % 2 != 0) {
                    encrypted.toCharArray();
                    throw null;
                }
                source = encrypted.toCharArray();
            } else {
                source = encrypted;
            }
            char[] input = (char[]) source;
            // CipherState carries the index of the current block; only the reflective call made
            // after a block is written moves it forward.
            CipherState state = new CipherState();
            char[] output = new char[input.length];
            state.position = 0;
            // Holds the left and right halves of the block being worked on.
            char[] block = new char[2];
            decryptCounter = (decryptState + 81) % 128;
            blocks: while (true) {
                int position = state.position;
                if (position >= input.length) {
                    break;
                }
                int branch = decryptState + 37;
                decryptCounter = branch % 128;
                int parity = branch % 2;
                // sum restarts at 58224 for each block and drops by 40503 after each round, for
                // example 58224, 17721, -22782 and so on; it ends at -589824 after sixteen rounds,
                // far inside int range.
                int sum = 58224;
                int round;
                if (parity != 0) {
                    block[1] = input[position];
                    block[0] = input[position >> 1];
                    round = 1;
                } else {
                    // On this branch the block is the pair at position and position + 1, so the
                    // loop reads the input two characters at a time.
                    block[0] = input[position];
                    block[1] = input[position + 1];
                    round = 0;
                }
                Throwable failure;
                while (true) {
                    // Each round first replaces the right half using the left half, then replaces
                    // the left half using the new right half.
                    if (round < 16) {
                        decryptState = (decryptCounter + 107) % 128;
                        char right = block[1];
                        char left = block[0];
                        // Because + binds tighter than ^ in Java, this is (left + sum) XOR ((left
                        // << 4) + the char derived from thirdKey).
                        int mixed = left + sum ^ (left << 4) + (char) (int) (thirdKey ^ 0x7dd8160b0b09308fL);
                        int shifted = left >>> 5;
                        char key = ResponseAddCurp.firstKey;
                        Map cache;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ReflectionCache.methodCache;
                            // The round method is cached under a fixed key: the first lookup loads
                            // the class and finds a four-int static method, and later rounds and
                            // blocks reuse the cached Method.
                            Object method = cache.get(1713805815);
                            if (method == null) {
                                Class cipherClass = (Class) ReflectionCache.loadClass(118
                                        - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        TextUtils.getTrimmedLength("") + 24,
                                        (char) (65465 - View.resolveSizeAndState(0, 0, 0)));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod("", parameterTypes);
                                cache.put(1713805815, method);
                            }
                            // The round method receives the old right half, mixed, shifted and the
                            // key, and returns the new right half as a Character.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Any failure here ends both loops; the code after the outer loop
                            // rethrows it.
                            failure = thrown;
                            break;
                        }
                        block[1] = newRight;
                        char newLeftSource = block[0];
                        int mixedRight = newRight + sum
                                ^ (newRight << 4) + (char) (int) (secondKey ^ 0x7dd8160b0b09308fL);
                        int shiftedRight = newRight >>> 5;
                        char lastKey = fourthKey;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) lastKey;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) newLeftSource;
                            // The same cached method computes the left half, now fed the new right
                            // half, secondKey and fourthKey.
                            Object method = cache.get(1713805815);
                            if (method == null) {
                                Class cipherClass = (Class) ReflectionCache.loadClass(118 - Color.blue(0),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 24,
                                        (char) (65465 - (android.os.Process.myTid() >> 22)));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod("", parameterTypes);
                                cache.put(1713805815, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // Once all sixteen rounds finish, both halves are written back at the
                    // positions they were read from.
                    int offset = state.position;
                    output[offset] = block[0];
                    output[offset + 1] = block[1];
                    // Advances the state to the next block.
                    try {
                        // The same CipherState is passed as both arguments; the invoked method
                        // moves its position on to the next block.
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1514241446);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class stateClass = (Class) ReflectionCache.loadClass(419
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    37 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (TextUtils.getOffsetBefore("", 0) + 36349));
                            // With all three arguments zero, lastIndex in decodeName is 0, so it
                            // writes a single byte and returns before reading nameData.
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            Object[] nameHolder = new Object[1];
                            decodeName(seed, seedCopy, (byte) seedCopy, nameHolder);
                            method = stateClass.getMethod((String) nameHolder[0], Object.class, Object.class);
                            cache.put(1514241446, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Goes back to the outer loop, which stops once position reaches the input
                        // length.
                        continue blocks;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Reflective calls wrap what the target throws in an exception whose cause is the
                // original, so the cause is thrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length characters become the result, so the caller decides how long
            // the decoded key is.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            // Passes checked exceptions through unchanged even though decrypt declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a method name from the differences stored in nameData.
    private static void decodeName(short count, short base, byte start, Object[] result) {
        // The first byte is base * 4 + 106, and each later byte is the previous one minus the next
        // nameData entry. The string has count * 2 + 1 bytes; for example count 1 and start 0 read
        // data[4] and data[5].
        int value = base * 4 + 106;
        int lastIndex = count * 2;
        int offset = 3 - start * 2;
        byte[] data = nameData;
        byte[] bytes = new byte[lastIndex + 1];
        int index = 0;
        if (data == null) {
            value += -lastIndex;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == lastIndex) {
                // This String constructor puts 0 in the high byte of each char, so each byte b
                // becomes the char b & 0xff.
                result[0] = new String(bytes, 0);
                return;
            }
            offset++;
            index++;
            value += -data[offset];
        }
    }

    /**
     * Public, so calling it again resets the table and seed.
     */
    public static void initStaticData() {
        nameData = new byte[]{};
        nameSeed = 231;
    }

    public static ResponseAddCurp parse(final ResponseBody responseBody) throws IOException, JSONException {
        // OkHttp lets a response body be read only once; string() reads all of it and closes it,
        // so the caller must not read responseBody again.
        String json = responseBody.string();
        JSONObject jsonObject = new JSONObject(json);
        // Each key length is computed from a platform call and passed to decrypt, which cuts its
        // output to that many characters.
        int validKeyLength = MotionEvent.axisFromString("") + 8;
        Object[] validKey = new Object[1];
        decrypt("", validKeyLength, validKey);
        // optBoolean gives false when the key is missing or its value can't be read as a boolean;
        // the optString calls below give "" for a missing key.
        boolean valid = jsonObject.optBoolean(((String) validKey[0]).intern());
        int errorKeyLength = 5 - View.MeasureSpec.getSize(0);
        Object[] errorKey = new Object[1];
        decrypt("", errorKeyLength, errorKey);
        String error = jsonObject.optString(((String) errorKey[0]).intern());
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int curpKeyLength = 5 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] curpKey = new Object[1];
        decrypt("", curpKeyLength, curpKey);
        String curp = jsonObject.optString(((String) curpKey[0]).intern());
        // The map is built from the same object, so it also holds the three entries read above.
        Map<String, Object> data = JSONUtils.toMap(jsonObject);
        ResponseAddCurp response = new ResponseAddCurp(valid, error, curp, data);
        // Updates accessCounter on each successful parse.
        int step = accessState + 117;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 73 / 0;
        }
        return response;
    }

    public String getCurp() {
        // Returns the stored value and sets accessState from accessCounter modulo 128.
        int counter = ResponseAddCurp.accessCounter;
        String curp = this.curp;
        accessState = (counter + 21) % 128;
        return curp;
    }

    public Map<String, Object> getData() {
        // Returns the stored map itself and sets accessState from accessCounter plus 103 modulo
        // 128.
        int counter = ResponseAddCurp.accessCounter;
        Map<String, Object> data = this.data;
        int step = counter + 103;
        accessState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return data;
    }

    public String getError() {
        // Reads accessState, then writes accessCounter and then accessState again, both modulo
        // 128.
        int step = accessState + 43;
        int counter = step % 128;
        accessCounter = counter;
        String error;
        if (step % 2 != 0) {
            error = this.error;
            int unused = 78 / 0;
        } else {
            error = this.error;
        }
        counter += 97;
        accessState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return error;
    }

    public boolean isValid() {
        // Sets accessState from accessCounter twice, the second time from accessCounter plus 15
        // modulo 128.
        int counter = ResponseAddCurp.accessCounter;
        int step = counter + 27;
        accessState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        boolean valid = this.valid;
        counter += 15;
        accessState = counter % 128;
        return valid;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked, so the throwable is thrown as it is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
