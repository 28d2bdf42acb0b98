/*
 * Reads an HTTP response body as JSON and collects one ResponseVideoSelfieQuestion per element of
 * a questions array, which getQuestions then returns. parse gets the array's JSON key from
 * decryptString, which runs each pair of input chars through sixteen rounds of two reflective int
 * calls and keeps the looked-up methods in ReflectionCache.methodCache. buildName builds a method
 * name from nameTable for one of those lookups. On a JSONException, parse logs it and keeps the
 * questions read so far. Static counters modulo 128 are shared by parse, decryptString and
 * getQuestions.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.cipher.runtime.DecodeState;
import com.cipher.runtime.cache.ReflectionCache;

import timber.log.Timber;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseVideoSelfieQuestions {
    /**
     * Running-sum byte source for buildName; initKeys sets it to an empty array, so only a
     * one-byte name can be built without indexing past its end.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    /**
     * Counters kept modulo 128; parse uses the parity of flowSeed to choose how far its loop index
     * moves.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    private static int flowCounter;
    private static int flowSeed;
    /**
     * Set in the static block; keyPart1 and keyPart2 are XORed into the round values, while
     * keyPart0 and keyPart3 are passed as the fourth argument of the reflective calls.
     */
    private static char keyPart0;
    private static char keyPart1;
    private static char keyPart2;
    private static char keyPart3;

    /**
     * getQuestions returns this same list reference, so changes made by a caller show up here.
     */
    private List<ResponseVideoSelfieQuestion> questions;

    static {
        // Runs before the other static fields are set, so nameTable is assigned before any
        // buildName call.
        initKeys();
        decodeCounter = 0;
        decodeSeed = 1;
        flowCounter = 0;
        flowSeed = 1;
        keyPart0 = '\ue86c';
        keyPart1 = '\u2027';
        keyPart2 = '\u7393';
        keyPart3 = '\u3f8e';
    }

    /**
     * Private, so instances only come from parse.
     */
    private ResponseVideoSelfieQuestions(List<ResponseVideoSelfieQuestion> questions) {
        this.questions = questions;
    }

    public static ResponseVideoSelfieQuestions parse(ResponseBody responseBody) throws IOException {
        // ResponseBody.string() reads the whole body, so the body cannot be read a second time; an
        // IOException here leaves parse uncaught.
        String response = responseBody.string();
        List<ResponseVideoSelfieQuestion> questions = new ArrayList<>();
        done: {
            JSONException e;
            failed: {
                int i;
                JSONArray jsonQuestions;
                try {
                    JSONObject json = new JSONObject(response);
                    float minVolume = AudioTrack.getMinVolume();
                    // AudioTrack.getMinVolume() returns 0.0, so the sign term adds 0 and keyLength
                    // is 18.
                    int keyLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18;
                    Object[] key = new Object[1];
                    // Writes the decoded key into key[0]; intern() returns the canonical instance
                    // of that string.
                    decryptString("",
                            keyLength, key);
                    i = 0;
                    jsonQuestions = json.getJSONArray(((String) key[0]).intern());
                } catch (JSONException exception) {
                    e = exception;
                    break failed;
                }
                flowCounter = (flowSeed + 85) % 128;
                while (true) {
                    // Leaving through break done skips the logging, so a fully read array is
                    // returned without any log entry.
                    if (i >= jsonQuestions.length()) {
                        break done;
                    }
                    int step = flowSeed + 115;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    try {
                        // Both branches add the element the same way and differ only in how much i
                        // grows.
                        if (parity != 0) {
                            // An element that is not a JSONObject throws ClassCastException, which
                            // is not caught and leaves parse.
                            questions.add(ResponseVideoSelfieQuestion.create((JSONObject) jsonQuestions.get(i)));
                            i += 52;
                            continue;
                        }
                        questions.add(ResponseVideoSelfieQuestion.create((JSONObject) jsonQuestions.get(i)));
                        i++;
                    } catch (JSONException exception) {
                        e = exception;
                        break;
                    }
                }
            }
            Timber.e(e);
        }
        // Returns a new wrapper on success and on JSON failure alike, so a malformed body yields
        // an empty list instead of an exception.
        return new ResponseVideoSelfieQuestions(questions);
    }

    // Decodes an obfuscated string in two-char blocks over 16 rounds and stores it in result[0].
    private static void decryptString(String encrypted, int length, Object[] result) {
        try {
            Object chars;
            if (encrypted != null) {
                decodeCounter = (decodeSeed + 65) % 128;
                chars = encrypted.toCharArray();
            } else {
                chars = encrypted;
            }
            char[] input = (char[]) chars;
            DecodeState state = new DecodeState();
            // Output is as long as the input; the last line then keeps only the first length
            // chars, so length above input.length throws StringIndexOutOfBoundsException.
            char[] output = new char[input.length];
            state.index = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int index = state.index;
                if (index >= input.length) {
                    break;
                }
                block[0] = input[index];
                // Chars are read in pairs, so an odd input length makes input[index + 1] throw
                // ArrayIndexOutOfBoundsException.
                block[1] = input[index + 1];
                decodeSeed = (decodeCounter + 39) % 128;
                // sum drops by 40503 each round, so after round one it is 58224 - 40503 = 17721.
                int sum = 58224;
                int round = 0;
                Throwable e;
                while (true) {
                    if (round < 16) {
                        decodeCounter = (decodeSeed + 89) % 128;
                        char right = block[1];
                        char left = block[0];
                        // By Java precedence this is (left + sum) XOR ((left << 4) + k), and the
                        // cast of the long XOR keeps only its low 16 bits as k.
                        int mixed = left + sum ^ (left << 4)
                                + (char) (int) (keyPart2 ^ 0x7dd8160b0b09308fL);
                        int shifted = left >>> 5;
                        char key = keyPart0;
                        Map cache;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ReflectionCache.methodCache;
                            // The method is resolved once under a fixed key and reused by both
                            // half-steps of every round and every block.
                            Object method = cache.get(1713805815);
                            if (method == null) {
                                Class cipherClass = (Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0)
                                        + 118, 24 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (ImageFormat.getBitsPerPixel(0) + 65466));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod("", parameterTypes);
                                cache.put(1713805815, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable exception) {
                            e = exception;
                            break;
                        }
                        // block[1] is replaced before the second half-step, so that step mixes in
                        // the new value instead of the old one.
                        block[1] = charValue;
                        char first = block[0];
                        int mixedNext = charValue + sum
                                ^ (charValue << 4) + (char) (int) (keyPart1 ^ 0x7dd8160b0b09308fL);
                        int shiftedNext = charValue >>> 5;
                        char keyNext = keyPart3;
                        char charValueNext;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyNext;
                            args[2] = shiftedNext;
                            args[1] = mixedNext;
                            args[0] = (int) first;
                            Object method = cache.get(1713805815);
                            if (method == null) {
                                Class cipherClass = (Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0,
                                        0) + 118, Color.argb(0, 0, 0, 0) + 24,
                                        (char) (TextUtils.indexOf("", '0') + 65466));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod("", parameterTypes);
                                cache.put(1713805815, method);
                            }
                            charValueNext = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable exception) {
                            e = exception;
                            break;
                        }
                        block[0] = charValueNext;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After all sixteen rounds the pair is written back at state.index, which this
                    // method never changes itself; the next block position depends on what the
                    // invoked method does with state.
                    int position = state.index;
                    output[position] = block[0];
                    output[position + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1514241446);
                        if (method == null) {
                            int classSeed = (ViewConfiguration.getWindowTouchSlop() >> 8) + 420;
                            int classLength = TextUtils.indexOf("", "", 0) + 36;
                            float minVolume = AudioTrack.getMinVolume();
                            Class stateClass = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                    (char) (36349 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            // With these arguments buildName computes a size of 1 - 0 * 4 = 1, so
                            // it returns a one-character name without reading nameTable.
                            buildName(zero, minusOne, (byte) (minusOne + 1), name);
                            method = stateClass.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(1514241446, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable exception) {
                        e = exception;
                    }
                    break;
                }
                // Reflection wraps an exception thrown by the invoked method in
                // InvocationTargetException, so its cause is rethrown when present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked ones included, unchanged and without declaring it.
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective method name from nameTable and stores it in result[0].
    private static void buildName(byte sizeSeed, byte offsetSeed, int valueSeed, Object[] result) {
        // size = 1 - 4 * sizeSeed and value starts at 4 * valueSeed + 106; each later byte adds
        // nameTable[offset] to the running value after offset has moved forward.
        int offset = offsetSeed + 4;
        byte[] table = nameTable;
        int value = valueSeed * 4 + 106;
        int size = 1 - sizeSeed * 4;
        byte[] bytes = new byte[size];
        int count;
        // Only a null table adds offset into the first value; a non-null table leaves it
        // unchanged.
        if (table == null) {
            count = 0;
            value = offset + value;
        } else {
            count = 0;
        }
        while (true) {
            offset++;
            bytes[count] = (byte) value;
            if (++count == size) {
                // The hibyte constructor with 0 turns each byte b into the char b & 0xff.
                result[0] = new String(bytes, 0);
                return;
            }
            value = table[offset] + value;
        }
    }

    /**
     * Public and also called from the static block; calling it again resets nameTable to empty.
     */
    public static void initKeys() {
        nameTable = new byte[]{};
        nameTableSeed = 105;
    }

    public List<ResponseVideoSelfieQuestion> getQuestions() {
        // The counters change, but the result is always the stored list.
        int counter = flowSeed = (flowCounter + 109) % 128;
        List<ResponseVideoSelfieQuestion> questions = this.questions;
        flowCounter = (counter + 3) % 128;
        return questions;
    }

    /**
     * The cast to the type variable is erased, so the original throwable leaves unchanged; it
     * never returns, and its return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
