/*
 * Wraps the result of an add-to-queue call: parse reads an HTTP response body as JSON and keeps
 * one integer as the queue id, which getQueueId returns and toString prints. The JSON key and the
 * toString prefix are not held as literals; decryptString produces them at run time by decoding an
 * encoded char array pair by pair against a grid alphabet. decryptString reaches its helper
 * methods by reflection, naming them with decodeName over nameTable, and stores each Method in
 * ReflectionCache.methodCache under a fixed integer key so later calls skip the lookup. The static
 * block fills nameTable and nameSeed before any method can run.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.cipher.CipherState;
import com.guard.cipher.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseAddToQueue {
    /**
     * Byte table that decodeName walks to build member names; only initNameTable assigns it.
     */
    private static byte[] nameTable;
    /**
     * Masked with & 7 or & 5 to form the offset passed to decodeName.
     */
    private static int nameSeed;
    /**
     * Rewritten modulo 128 throughout decryptString, so it stays in 0..127.
     */
    private static int decryptCounterA;
    /**
     * Its parity, after adding 95, picks the XOR mask in decryptString's final pass.
     */
    private static int decryptCounterB;
    /**
     * parse and getQueueId read flowCounterB and write this field; toString does the reverse.
     */
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * Seed that goes through the same reflective char-mapping method as the alphabet; the mapped
     * value is the grid width used for all row and column arithmetic.
     */
    private static char encodedGridWidth;
    /**
     * Encoded grid alphabet; each char is mapped before use and then indexed as row * gridWidth +
     * column.
     */
    private static char[] cipherAlphabet;
    /**
     * Set once by the constructor from the parsed JSON and never changed afterwards.
     */
    private int queueId;

    static {
        nameSeed = 0;
        // initNameTable overwrites nameSeed right after it is zeroed, so the seed in effect
        // afterwards is the one initNameTable sets.
        initNameTable();
        decryptCounterA = 0;
        decryptCounterB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        encodedGridWidth = '\uc428';
        cipherAlphabet = new char[]{};
    }

    /**
     * Private, so parse is the only way to obtain an instance.
     */
    private ResponseAddToQueue(int queueId) {
        this.queueId = queueId;
    }

    // Decodes an obfuscated string with a digraph cipher whose helpers are looked up reflectively.
    private static void decryptString(int length, byte offset, String encoded, Object[] out) {
        // The whole body runs inside one try so that any Throwable, checked or not, leaves through
        // sneakyThrow with its original type and no throws clause.
        try {
            int state = (decryptCounterA + 95) % 128;
            decryptCounterB = state;
            Object source;
            // A null encoded string yields a null input array; any later read of it raises
            // NullPointerException, which propagates unchanged.
            if (encoded != null) {
                state += 35;
                decryptCounterA = state % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // Carries the current pair index and the rows and columns of both chars between this
            // method and the reflective helpers that receive it.
            CipherState cipherState = new CipherState();
            char[] alphabet = cipherAlphabet;
            Throwable failure;
            // Every reflective failure breaks out of this labeled block with the Throwable in
            // failure; the normal path returns from inside it.
            decrypt: {
                // Maps the alphabet one char at a time into a fresh array; a null alphabet skips
                // this step and is used as it is.
                if (alphabet != null) {
                    int counter = decryptCounterA;
                    decryptCounterB = (counter + 3) % 128;
                    int alphabetLength = alphabet.length;
                    char[] decodedAlphabet = new char[alphabetLength];
                    decryptCounterB = (counter + 49) % 128;
                    int position = 0;
                    while (position < alphabetLength) {
                        char c = alphabet[position];
                        char decodedChar;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            // On a cache miss the class comes from ReflectionCache.loadClass with
                            // an index, a length and a char computed from platform calls, the
                            // method name from decodeName, and the found Method is cached so the
                            // remaining chars reuse it.
                            Object method = map.get(-1514025697);
                            if (method == null) {
                                int classIndex = 2321 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                int classNameLength = Drawable.resolveOpacity(0, 0) + 19;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class cls = (Class) ReflectionCache.loadClass(classIndex, classNameLength,
                                        (char) (42594
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                                byte nameOffset = (byte) (nameSeed & 7);
                                byte nameLength = (byte) nameTable[3];
                                Object[] name = new Object[1];
                                decodeName(nameOffset, nameLength, (byte) nameLength, name);
                                method = cls.getMethod((String) name[0], int.class);
                                map.put(-1514025697, method);
                            }
                            // A null receiver means the helper is static; its boxed Character
                            // result is unboxed here, and a helper exception arrives wrapped by
                            // invoke.
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decrypt;
                        }
                        decodedAlphabet[position] = decodedChar;
                        position++;
                        decryptCounterA = (decryptCounterB + 115) % 128;
                    }
                    // Only the local copy is replaced; cipherAlphabet keeps its encoded form, so
                    // every call maps it again.
                    alphabet = decodedAlphabet;
                }
                // The grid width uses the same cache key as the alphabet mapping, so it shares
                // that cached Method.
                char gridWidthSeed = ResponseAddToQueue.encodedGridWidth;
                char gridWidth;
                try {
                    Object[] args = {(int) gridWidthSeed};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1514025697);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass(-16774895 - Color.rgb(0, 0, 0),
                                19 - ExpandableListView.getPackedPositionType(0L),
                                (char) (42593 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
                        byte nameOffset = (byte) (nameSeed & 7);
                        byte nameLength = (byte) nameTable[3];
                        Object[] name = new Object[1];
                        decodeName(nameOffset, nameLength, (byte) nameLength, name);
                        method = cls.getMethod((String) name[0], int.class);
                        map.put(-1514025697, method);
                    }
                    gridWidth = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decrypt;
                }
                // With an odd length the last char has no partner and is decoded by subtracting
                // offset alone; for length 5, pairedLength is 4, pairs start at 0 and 2, and
                // result[4] = input[4] - offset.
                char[] result = new char[length];
                int pairedLength;
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    result[pairedLength] = (char) (input[pairedLength] - offset);
                } else {
                    pairedLength = length;
                }
                // Pairs are visited by cipherState.index, which advances by 2 until it reaches
                // pairedLength.
                if (pairedLength > 1) {
                    cipherState.index = 0;
                    while (true) {
                        int index = cipherState.index;
                        if (index >= pairedLength) {
                            break;
                        }
                        char first = input[index];
                        cipherState.first = first;
                        char second = input[index + 1];
                        cipherState.second = second;
                        // Two equal chars bypass the grid: each is shifted back by offset on its
                        // own.
                        if (first == second) {
                            decryptCounterA = (decryptCounterB + 85) % 128;
                            result[index] = (char) (first - offset);
                            result[index + 1] = (char) (second - offset);
                        } else {
                            Map map;
                            int lookupColumn;
                            try {
                                // The helper receives cipherState several times together with the
                                // grid width and returns a column; the branches below then read
                                // the row and column fields of cipherState.
                                Object[] args = new Object[13];
                                args[12] = cipherState;
                                args[11] = (int) gridWidth;
                                args[10] = cipherState;
                                args[9] = cipherState;
                                args[8] = (int) gridWidth;
                                args[7] = cipherState;
                                args[6] = cipherState;
                                args[5] = (int) gridWidth;
                                args[4] = cipherState;
                                args[3] = cipherState;
                                args[2] = (int) gridWidth;
                                args[1] = cipherState;
                                args[0] = cipherState;
                                map = ReflectionCache.methodCache;
                                Object method = map.get(-1089970572);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(1027
                                            - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            27 - TextUtils.getOffsetAfter("", 0),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                                    byte nameOffset = (byte) nameTable[3];
                                    byte nameLength = (byte) nameOffset;
                                    Object[] name = new Object[1];
                                    decodeName(nameOffset, nameLength, (byte) nameLength, name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = cls.getMethod(methodName, parameterTypes);
                                    map.put(-1089970572, method);
                                }
                                lookupColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decrypt;
                            }
                            int secondColumn = cipherState.secondColumn;
                            // Three grid cases follow: both chars in the same column, both in the
                            // same row, or at corners of a rectangle.
                            if (lookupColumn == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = cipherState;
                                    args[9] = (int) gridWidth;
                                    args[8] = cipherState;
                                    args[7] = (int) gridWidth;
                                    args[6] = (int) gridWidth;
                                    args[5] = cipherState;
                                    args[4] = cipherState;
                                    args[3] = (int) gridWidth;
                                    args[2] = (int) gridWidth;
                                    args[1] = cipherState;
                                    args[0] = cipherState;
                                    // In the same-column case the first char's alphabet index
                                    // comes from a second cached helper, while the second char's
                                    // index is taken directly from its row and column.
                                    Object method = map.get(40541591);
                                    if (method == null) {
                                        int classIndex = 313 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        int classNameLength = 37 - Color.red(0);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        Class cls = (Class) ReflectionCache.loadClass(classIndex, classNameLength,
                                                (char) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1));
                                        byte nameOffset = (byte) (nameSeed & 5);
                                        byte nameLength = (byte) nameTable[3];
                                        Object[] name = new Object[1];
                                        decodeName(nameOffset, nameLength, (byte) nameLength, name);
                                        String methodName = (String) name[0];
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = cls.getMethod(methodName, parameterTypes);
                                        map.put(40541591, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decrypt;
                                }
                                int secondIndex = cipherState.secondRow * gridWidth + cipherState.secondColumn;
                                int pairIndex = cipherState.index;
                                result[pairIndex] = alphabet[firstIndex];
                                result[pairIndex + 1] = alphabet[secondIndex];
                            } else {
                                int firstRow = cipherState.firstRow;
                                int secondRow = cipherState.secondRow;
                                if (firstRow == secondRow) {
                                    decryptCounterA = (decryptCounterB + 19) % 128;
                                    // Adding gridWidth - 1 before the modulo moves one column left
                                    // with wraparound and keeps the value non-negative; with width
                                    // 5, column 0 becomes 4 and column 3 becomes 2. The new
                                    // columns are also written back into cipherState.
                                    int shiftedFirstColumn = cipherState.firstColumn =
                                            (cipherState.firstColumn + gridWidth - 1) % gridWidth;
                                    int shiftedSecondColumn = cipherState.secondColumn = (secondColumn + gridWidth - 1)
                                            % gridWidth;
                                    int pairIndex = cipherState.index;
                                    result[pairIndex] = alphabet[firstRow * gridWidth + shiftedFirstColumn];
                                    result[pairIndex + 1] = alphabet[secondRow * gridWidth + shiftedSecondColumn];
                                } else {
                                    // Rectangle case: each char takes the other's column in its
                                    // own row; with width 5, first at (1,2) and second at (3,0)
                                    // give alphabet[5] and alphabet[17].
                                    int secondIndex = secondRow * gridWidth + cipherState.firstColumn;
                                    int pairIndex = cipherState.index;
                                    result[pairIndex] = alphabet[firstRow * gridWidth
                                            + secondColumn];
                                    result[pairIndex + 1] = alphabet[secondIndex];
                                }
                            }
                        }
                        cipherState.index += 2;
                    }
                }
                // Final pass XORs the decoded chars with one of two masks, chosen by the parity of
                // the running counter.
                int position = 0;
                while (position < length) {
                    int counter = decryptCounterB + 95;
                    decryptCounterA = counter % 128;
                    if (counter % 2 != 0) {
                        result[position] ^= 0x615e;
                        position += 88;
                        continue;
                    }
                    result[position] ^= 0x359a;
                    position++;
                }
                // The method returns void, so the decoded string goes back through the caller's
                // one-element array.
                out[0] = new String(result);
                return;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so its cause
            // is rethrown to surface the helper's own exception; a failure without a cause is
            // rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective member name from the name table.
    private static void decodeName(short offset, short length, int position, Object[] out) {
        // Each output byte is the running value; after writing one, the value is lowered by the
        // next table byte, and index, starting at 3 - 4 * position, is incremented before each
        // write.
        byte[] table = nameTable;
        int value = 105 - offset;
        int index = 3 - position * 4;
        int doubledLength = length * 2;
        // The buffer holds 1 - 2 * length bytes and the loop stops when written reaches -2 *
        // length, its last slot, so only a length of zero or below gives a complete name.
        byte[] bytes = new byte[1 - doubledLength];
        int lastIndex = 0 - doubledLength;
        int written = -1;
        // Without a table the start value becomes index - value instead.
        if (table == null) {
            value = -value + index;
            written = -1;
        }
        while (true) {
            written++;
            index++;
            bytes[written] = (byte) value;
            if (written == lastIndex) {
                // The hibyte-0 String constructor turns each byte into a char with a zero high
                // byte, that is byte & 0xff.
                out[0] = new String(bytes, 0);
                return;
            }
            value = -table[index] + value;
        }
    }

    public static ResponseAddToQueue parse(ResponseBody responseBody) throws IOException, JSONException {
        // OkHttp's string() reads the whole body and closes it, so the body cannot be read again
        // afterwards.
        String json = responseBody.string();
        // Throws JSONException if the text is not a JSON object.
        JSONObject jsonObject = new JSONObject(json);
        int length = 19 - TextUtils.lastIndexOf("", '0', 0, 0);
        byte offset = (byte) (KeyEvent.keyCodeFromString("") + 50);
        Object[] out = new Object[1];
        decryptString(length, offset, "",
                out);
        // The key is decoded on every call; getInt throws JSONException if it is missing or its
        // value cannot be read as an int.
        int queueId = jsonObject.getInt(((String) out[0]).intern());
        ResponseAddToQueue responseAddToQueue = new ResponseAddToQueue(queueId);
        int counter = flowCounterB + 45;
        flowCounterA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return responseAddToQueue;
    }

    /**
     * Public and repeatable: each call rebuilds nameTable and resets nameSeed, which decodeName
     * and decryptString read on their next use.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 43;
    }

    /**
     * Returns the id read by parse.
     */
    public final int getQueueId() {
        int counter = flowCounterB + 79;
        flowCounterA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return queueId;
    }

    @Override
    public String toString() {
        // The output is a decoded prefix, then the id, then a closing brace; for id 42 it ends in
        // "42}".
        StringBuilder builder = new StringBuilder();
        int length = 41 - ImageFormat.getBitsPerPixel(0);
        byte offset = (byte) (75 - TextUtils.indexOf("", '0'));
        Object[] out = new Object[1];
        decryptString(length, offset, "",
                out);
        String result = builder.append(((String) out[0]).intern()).append(queueId).append('}').toString();
        // Writes the counter that parse and getQueueId read.
        flowCounterB = (flowCounterA + 67) % 128;
        return result;
    }

    /**
     * Type erasure turns the cast into a no-op, so a checked Throwable is thrown without being
     * declared; the RuntimeException return type only lets callers write throw sneakyThrow(t), and
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
