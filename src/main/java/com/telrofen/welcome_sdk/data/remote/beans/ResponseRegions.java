/*
 * Parses a JSON response body into a list of Region objects and exposes that list through
 * getRegions and toString. fromResponse reads the body, gets each JSON key name from
 * decryptString, reads an array and builds one Region from three string fields of each element,
 * logging and skipping elements that fail. decryptString runs two rounds per block through a
 * four-int method looked up by reflection, and advances a shared DecryptCursor through a second
 * cached method. The static counters below are updated on most calls and are shared by all
 * instances without synchronization.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.DecryptCursor;
import com.protection.runtime.reflection.ReflectionCache;
import com.telrofen.welcome_sdk.commons.extensions.JsonExtensionsKt;
import com.telrofen.welcome_sdk.data.local.Region;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ResponseRegions {

    /**
     * Byte table read by decodeMethodName; assigned in initDecodeTable from the static
     * initializer.
     */
    private static byte[] decodeTable;
    private static int decodeOffset;
    /**
     * Counters kept modulo 128 and updated inside decryptString.
     */
    private static int decryptCount;
    private static int decryptParity;
    /**
     * Counters kept modulo 128 and updated by getRegions, toString and each loop pass of
     * fromResponse.
     */
    private static int accessCount;
    private static int accessParity;
    /**
     * Set once in the static initializer; the two round keys are XORed with a long constant and
     * cast to char inside the rounds, while the two shift keys are passed to the reflected method
     * as ints.
     */
    private static char roundOneShiftKey;
    private static char roundTwoKey;
    private static char roundOneKey;
    private static char roundTwoShiftKey;

    /**
     * Assigned once by the constructor; getRegions returns this same object, so callers share it
     * with the instance.
     */
    private List<Region> regions;

    static {
        // Runs first so decodeTable is non-null before decodeMethodName can read it.
        initDecodeTable();
        decryptCount = 0;
        decryptParity = 1;
        accessCount = 0;
        accessParity = 1;
        roundOneShiftKey = '\ucb07';
        roundTwoKey = '\ufdb5';
        roundOneKey = '\ud709';
        roundTwoShiftKey = '\u22bb';
    }

    /**
     * Private, so fromResponse is the only way to get an instance.
     */
    private ResponseRegions(List<Region> regions) {
        this.regions = regions;
    }

    /**
     * Decrypts an encoded string two characters at a time; the rounds run through
     * methods looked up by reflection and cached in {@link ReflectionCache}.
     */
    private static void decryptString(String encoded, int length, Object[] result) {
        try {
            // A null input makes input.length on the next line throw a NullPointerException, which
            // the outer catch rethrows through sneakyThrow.
            char[] input = encoded != null ? encoded.toCharArray() : null;
            DecryptCursor cursor = new DecryptCursor();
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] block = new char[2];
            decryptParity = (decryptCount + 9) % 128;
            // One pass per two-char block until cursor.position reaches input.length; with the
            // empty string every caller here passes, the loop ends at once and no reflection runs.
            blocks: while (true) {
                int index = cursor.position;
                if (index >= input.length) {
                    break;
                }
                int step = decryptCount + 59;
                decryptParity = step % 128;
                int parity = step % 2;
                int sum = 58224;
                int round;
                // An even step fills only block[0] and starts at round 1, giving 15 rounds; an odd
                // step fills both chars and starts at round 0, giving 16.
                if (parity == 0) {
                    block[0] = input[index];
                    block[0] = input[index];
                    round = 1;
                } else {
                    block[0] = input[index];
                    block[1] = input[index + 1];
                    round = 0;
                }
                Throwable failure;
                while (true) {
                    // Each round replaces the right char using the left one, then the left char
                    // using the new right one; sum starts at 58224 and drops by 40503 per round
                    // without masking.
                    if (round < 16) {
                        decryptParity = (decryptCount + 3) % 128;
                        char right = block[1];
                        char left = block[0];
                        // Java binds + tighter than ^, so this is (left + sum) XOR ((left << 4) +
                        // the round key cast to char).
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (roundOneKey ^ 0x7dd8160b0b09308fL);
                        int shiftedLeft = left >>> 5;
                        char leftShiftKey = roundOneShiftKey;
                        Map methods;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) leftShiftKey;
                            args[2] = shiftedLeft;
                            args[1] = mixedLeft;
                            args[0] = (int) right;
                            methods = ReflectionCache.methods;
                            // The method is cached under a fixed key, so class loading and
                            // getMethod happen only on first use; the second round uses the same
                            // key and normally finds it already stored.
                            Object method = methods.get(1713805815);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                // The signum term is 0 when the minimum volume is 0.0, which gives
                                // 118.
                                int classOffset = 118 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                // Color.argb(0, 0, 0, 0) packs all-zero channels into 0, so the
                                // length is 24.
                                int classLength = 24 - Color.argb(0, 0, 0, 0);
                                float minVolumeAgain = AudioTrack.getMinVolume();
                                Class owner = (Class) ReflectionCache.loadClass(classOffset, classLength,
                                        (char) (65465 - (minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1)));
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = owner.getMethod("", paramTypes);
                                methods.put(1713805815, method);
                            }
                            // The reflected method must return a Character; any throwable is saved
                            // and breaks out to the rethrow below the inner loop.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[1] = newRight;
                        char previousLeft = block[0];
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (roundTwoKey ^ 0x7dd8160b0b09308fL);
                        int shiftedRight = newRight >>> 5;
                        char rightShiftKey = ResponseRegions.roundTwoShiftKey;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) rightShiftKey;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) previousLeft;
                            Object method = methods.get(1713805815);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class owner = (Class) ReflectionCache.loadClass(118
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        23 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) (TextUtils.getCapsMode("", 0, 0) + 65465));
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = owner.getMethod("", paramTypes);
                                methods.put(1713805815, method);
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
                    // After the last round both chars of the block go to output at the cursor
                    // position and the one after it.
                    int position = cursor.position;
                    output[position] = block[0];
                    output[position + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map methods = ReflectionCache.methods;
                        // A second cached method, found by the name from decodeMethodName and
                        // taking two Objects; it gets the cursor in both argument slots.
                        Object method = methods.get(1514241446);
                        if (method == null) {
                            int classOffset = KeyEvent.keyCodeFromString("") + 420;
                            int classLength = MotionEvent.axisFromString("") + 37;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class owner = (Class) ReflectionCache.loadClass(classOffset, classLength,
                                    (char) (36348
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] methodName = new Object[1];
                            decodeMethodName(zero, minusOne, (byte) (minusOne + 1), methodName);
                            method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                            methods.put(1514241446, method);
                        }
                        // advances the cursor to the next block
                        ((Method) method).invoke(null, args);
                        // On success the outer loop resumes with the next block; a throwable falls
                        // through to break and is rethrown below.
                        continue blocks;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Method.invoke wraps what the target throws in InvocationTargetException, so the
                // cause, when present, is rethrown to surface the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Keeps only the first length chars, a count chosen by the caller that can be shorter
            // than the decoded buffer.
            String decoded = new String(output, 0, length);
            int step = decryptParity + 95;
            decryptCount = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            result[0] = decoded;
        } catch (Throwable thrown) {
            // Lets checked throwables leave this method without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /** Builds a method name from the decode table. */
    private static void decodeMethodName(short first, short second, byte third, Object[] result) {
        // With the arguments passed from decryptString, first is 0, so length and last are 0,
        // bytes has one slot and the loop writes a single byte before returning.
        int length = first * 4;
        int value = third * 3 + 106;
        int offset = second + 4;
        byte[] table = decodeTable;
        byte[] bytes = new byte[1 - length];
        int last = 0 - length;
        int index = -1;
        // With a null table the start value is shifted by the offset; otherwise each later byte is
        // the previous value minus the next table entry.
        if (table == null) {
            index = -1;
            value = -offset + value;
        }
        while (true) {
            index++;
            offset++;
            bytes[index] = (byte) value;
            if (index == last) {
                // This String constructor sets the high byte of every char to 0, so each byte maps
                // to one char.
                result[0] = new String(bytes, 0);
                return;
            }
            value = -table[offset] + value;
        }
    }

    public static ResponseRegions fromResponse(ResponseBody response) throws IOException, JSONException {

        // Reads the whole body; a body that is not a JSON object throws JSONException to the
        // caller.
        JSONObject jsonObject = new JSONObject(response.string());
        int keyLength = KeyEvent.getDeadChar(0, 0) + 7;
        Object[] key = new Object[1];
        decryptString("", keyLength, key);
        // The array key name comes from decryptString with a computed length rather than a
        // literal.
        JSONArray jsonArray = JsonExtensionsKt.readJsonArray(jsonObject, ((String) key[0]).intern());

        List<Region> regions = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            // Per-element failures are caught here, so one bad entry is logged and skipped while
            // the rest are still parsed; other exception types still escape.
            try {
                JSONObject regionJson = jsonArray.getJSONObject(i);
                int firstKeyLength = 5 - KeyEvent.getDeadChar(0, 0);
                Object[] firstKey = new Object[1];
                decryptString("", firstKeyLength, firstKey);
                // Each field key is recovered the same way, with its own computed length, before
                // getString reads it.
                String firstField = regionJson.getString(((String) firstKey[0]).intern());
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int secondKeyLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 5;
                Object[] secondKey = new Object[1];
                decryptString("", secondKeyLength, secondKey);
                String secondField = regionJson.getString(((String) secondKey[0]).intern());
                int thirdKeyLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 5;
                Object[] thirdKey = new Object[1];
                decryptString("", thirdKeyLength, thirdKey);
                String thirdField = regionJson.getString(((String) thirdKey[0]).intern());

                // Field order must match the Region constructor parameters, so the three reads
                // must stay in this order.
                regions.add(new Region(firstField, secondField, thirdField));

            } catch (IllegalArgumentException e) {
                Timber.e(e);
            } catch (JSONException e) {
                Timber.e(e);
            }
            // Runs on every pass, whether the element was added or skipped.
            accessParity = (accessCount + 97) % 128;
        }

        // The list is empty if the array has no elements or every element failed.
        return new ResponseRegions(regions);
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeOffset = 198;
    }

    public final List<Region> getRegions() {
        // Both access counters are updated on the way out, and the stored list is returned as is,
        // not a copy.
        int step = accessCount + 7;
        int next = step % 128;
        accessParity = next;
        if (step % 2 == 0) {
            throw null;
        }
        List<Region> list = regions;
        next += 5;
        accessCount = next % 128;
        return list;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // PointF.length(0, 0) is the square root of 0, so the signum term is 0 and the prefix
        // length is 24.
        float length = PointF.length(0.0F, 0.0F);
        int prefixLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 24;
        Object[] prefix = new Object[1];
        decryptString("", prefixLength, prefix);
        // The text is the recovered prefix, then the list's own toString, then a closing brace.
        String text = builder.append(((String) prefix[0]).intern()).append(regions).append('}').toString();
        int step = accessParity + 1;
        accessCount = step % 128;
        if (step % 2 != 0) {
            int failure = 10 / 0;
        }
        return text;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
