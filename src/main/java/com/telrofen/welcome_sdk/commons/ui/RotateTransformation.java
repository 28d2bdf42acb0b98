/*
 * A Glide bitmap transformation that rotates each image by an angle fixed at construction and
 * writes a matching entry into the disk cache digest. transform rotates the source bitmap through
 * a Matrix. updateDiskCacheKey hashes a string from decodeString followed by the angle.
 * decodeString runs each char through methods looked up by reflection, and decodeName builds those
 * method names from the static byte table that initTables fills. The static initializer must fill
 * that table before any decoding runs, and several static counters are stepped modulo 128 and
 * shared across methods.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.runtime.decoding.DecodeState;
import com.runtime.decoding.reflection.ReflectionCache;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Map;

/*
 * Transforms an image by rotating it by a fixed angle.
 */

public class RotateTransformation extends BitmapTransformation {
    /**
     * Read only by decodeName; the static initializer assigns it through initTables.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    /**
     * Each update takes a non-negative sum modulo 128, so these counters stay between 0 and 127.
     */
    private static int decodeState;
    private static int decodeStateNext;
    private static int recordState;
    private static int recordNext;
    /**
     * Mixed into every value in decodeString's first pass.
     */
    private static long decodeKey;
    //Amount to transform the image by.
    private float angle;

    static {
        // Runs before the counters are set, so nameTable is ready before any call can reach
        // decodeName.
        initTables();
        decodeState = 0;
        decodeStateNext = 1;
        recordState = 0;
        recordNext = 1;
        decodeKey = 1907004182272883971L;
    }

    /**
     * Matrix.postRotate reads this value as degrees.
     */
    public RotateTransformation(float angle) {
        this.angle = angle;
    }

    // Decodes an obfuscated string with the given seed and stores the result in result[0].
    private static void decodeString(String encoded, int seed, Object[] result) {
        try {
            // With decodeState at 0 this gives 17, which is then stored in decodeStateNext.
            int counter = (decodeState + 17) % 128;
            decodeStateNext = counter;
            Object source;
            // If encoded is null, source stays null and chars.length throws NullPointerException,
            // which the outer catch rethrows unchanged.
            if (encoded != null) {
                counter += 93;
                decodeState = counter % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            // The loops never advance the index themselves. They reread state.index after the
            // reflective calls, which receive state as their arguments.
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            decodeStateNext = (decodeState + 79) % 128;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index < chars.length) {
                    decodeStateNext = (decodeState + 113) % 128;
                    char current = chars[index];
                    Map cache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        cache = ReflectionCache.methodCache;
                        // Methods are cached under a fixed integer key, so class resolution and
                        // getMethod run only on the first miss.
                        Object method = cache.get(-962462024);
                        if (method == null) {
                            Class targetClass = (Class) ReflectionCache.resolveClass((ViewConfiguration.getEdgeSlop()
                                    >> 16) + 938, Color.alpha(0) + 43, (char) (View.resolveSize(0, 0) + 54622));
                            byte nameLength = (byte) 0;
                            byte nameStart = (byte) (nameLength - 1);
                            Object[] name = new Object[1];
                            decodeName(nameLength, nameStart, (byte) (nameStart + 1), name);
                            method = targetClass.getMethod((String) name[0], int.class, Object.class, Object.class);
                            cache.put(-962462024, method);
                        }
                        // Maps the current char, passed as an int, together with state to a long.
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    values[index] = longValue ^ (decodeKey ^ 0x4ecb6a85665d8a6cL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-1961731473);
                        if (method == null) {
                            int classId = 1073 - (ViewConfiguration.getScrollBarSize() >> 8);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class targetClass = (Class) ReflectionCache.resolveClass(classId,
                                    35 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) TextUtils.indexOf("", "", 0, 0));
                            byte nameLength = (byte) 0;
                            byte nameStart = (byte) (nameLength - 1);
                            Object[] name = new Object[1];
                            decodeName(nameLength, nameStart, (byte) -nameStart, name);
                            method = targetClass.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    decodeState = (decodeStateNext + 23) % 128;
                    continue;
                }
                // The second pass narrows each long to a char by keeping its low 16 bits, so for
                // example 0x10041 becomes 0x41.
                char[] decoded = new char[length];
                state.index = 0;
                while (true) {
                    int position = state.index;
                    if (position >= chars.length) {
                        // result[0] is set only after every position has been processed. An empty
                        // input skips both loop bodies and yields an empty string.
                        result[0] = new String(decoded);
                        return;
                    }
                    decoded[position] = (char) (int) values[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1961731473);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class targetClass = (Class) ReflectionCache.resolveClass(1074
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    35 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1));
                            byte nameLength = (byte) 0;
                            byte nameStart = (byte) (nameLength - 1);
                            Object[] name = new Object[1];
                            decodeName(nameLength, nameStart, (byte) -nameStart, name);
                            method = targetClass.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                }
                break;
            }
            // Reflective calls wrap their exceptions, so the underlying cause is rethrown when one
            // exists.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets checked throwables escape from a method that declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Builds a string from the name table; used for the names of reflectively looked-up methods.
    private static void decodeName(int count, short start, short base, Object[] result) {
        // Produces count * 3 + 1 bytes. The first byte comes from base, and each later byte adds
        // the next table entry, starting at start + 5.
        int position = start + 4;
        byte[] table = nameTable;
        int last = count * 3;
        int value = base * 5 + 111;
        byte[] bytes = new byte[last + 1];
        int index = -1;
        // When there is no table, the starting value is shifted by last instead.
        if (table == null) {
            value += last;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            position++;
            // With count 0 the first stored byte is also the last, so the method returns before
            // reading the table.
            if (index == last) {
                // This String constructor uses 0 as the high byte, so each char is the byte's
                // unsigned value, from 0 to 255.
                result[0] = new String(bytes, 0);
                return;
            }
            value += table[position];
        }
    }

    /**
     * Public, so a later call resets both the table and the seed.
     */
    public static void initTables() {
        nameTable = new byte[]{};
        nameTableSeed = 157;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // createBitmap grows the output bounds to fit the rotated image, so 90 degrees on a
        // 200x100 source yields 100x200. Passing true filters the pixels while sampling.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap createBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        // recordNext is set from recordState here, and updateDiskCacheKey sets recordState from
        // recordNext in turn.
        int i = recordState + 47;
        recordNext = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return createBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder builder = new StringBuilder();
        int seed = TextUtils.indexOf("", "", 0, 0) + 7589;
        Object[] decoded = new Object[1];
        decodeString("", seed, decoded);
        // The angle is appended in its float form, so 90f adds "90.0", and transformations with
        // different angles hash to different keys. getBytes uses the platform default charset.
        messageDigest.update(builder.append(((String) decoded[0]).intern()).append(angle).toString()
                .getBytes());
        recordState = (recordNext + 33) % 128;
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable propagates unchanged. The
     * RuntimeException return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
