/*
 * Builds a face crop from the two eye landmarks, checks it against the source bitmap and a minimum
 * size, and can copy the cropped region into a new bitmap. The constructor does all the geometry
 * and any copying up front, so checkFace, getCropRect and getCroppedBitmap only read stored
 * results, and recycleCroppedBitmap releases the copy at the end. Each log message is rebuilt at
 * run time by decodeString, which turns int arrays into text using methods looked up by reflection
 * and cached in ReflectionCache.methodCache. The static counters and flags are shared by every
 * instance and are advanced modulo 128 as the methods run.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.CipherBlock;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import timber.log.Timber;

public class MagicCrop {
    /**
     * Shared mod-128 state for the string decoder; each step adds a constant to one flag and
     * stores the result in the other.
     */
    private static int flagA = 0;
    private static int flagB = 1;
    /**
     * Shared mod-128 counters that the instance methods advance in the same way; their parity
     * picks the branch taken in several methods.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * Byte table read by decodeBytes to build reflective method names; initTables sets it from the
     * static initializer.
     */
    private static byte[] decodedResult = null;

    /**
     * Lower limit for the crop width in checkFace, never below 270 pixels.
     */
    private final float minFaceSize;

    /**
     * Key source for decodeString; each entry is passed through a reflectively resolved int-to-int
     * method before use.
     */
    private static int[] encodedInts = {};

    /**
     * Integer crop rectangle built once in the constructor from the truncated float crop values,
     * and handed out by getCropRect through dispatch.
     */
    private final Rect cropRect;

    private static int sizeField = 0;


    private final float rightEyeX;

    private final float rightEyeY;

    private final float leftEyeX;

    private final float leftEyeY;

    private final float eyeDeltaX;

    private final float eyeDeltaY;

    private final float eyeDistance;

    /**
     * Eye distance divided by 0.3849, the side length of the base face box; every crop offset and
     * size scales with it.
     */
    private final float faceScale;

    private final float unitScale;

    /**
     * Top-left corner of the base face box, placed relative to the right eye rather than at the
     * midpoint between the eyes.
     */
    private final float centerX;

    private final float centerY;

    /**
     * Both crop sides are 1.2 times the base box side, so the crop is always square.
     */
    private final float cropWidth;

    private final float cropHeight;

    /**
     * Stored so getCroppedBitmap can tell an intentionally missing crop from a failed one when it
     * logs.
     */
    private final boolean shouldCrop;

    private int bitmapHeight;

    /**
     * Owned by this instance; null when no bitmap was given, cropping was off, or cropBitmap
     * rejected the region.
     */
    private Bitmap croppedBitmap;

    /**
     * Crop corner kept as float so checkFace tests bounds without the truncation that cropRect
     * applies.
     */
    private float cropLeft;

    private float cropTop;

    /**
     * False when the constructor got a null bitmap; bitmapWidth and bitmapHeight then stay 0.
     */
    private boolean hasBitmap;

    /**
     * Source bitmap width, used by checkFace as the right bound for the crop.
     */
    private int bitmapWidth;

    static {
        // Must run before any decoding, because decodeBytes reads decodedResult.
        initTables();
    }

    // Descifra la cadena por bloques con claves obtenidas mediante reflexión
    private static void decodeString(int[] input, int length, Object[] output) {
        // Every checked or reflective failure is caught at the end and rethrown unchecked through
        // sneakyThrow, so callers see the original exception type without it being declared.
        try {
            CipherBlock obj = new CipherBlock();
            char[] tmpBuffer = new char[4];
            char[] outputBuffer = new char[input.length * 2];
            // The key array goes through an int-to-int transform one entry at a time; the resolved
            // Method is cached under a fixed key so the lookup happens only once per process.
            int[] keys = encodedInts;
            Throwable error;
            decode:
            {
                if (keys != null) {
                    flagB = (flagA + 111) % 128;
                    int count = keys.length;
                    int[] cookedInts = new int[count];
                    for (int i = 0; i < count; i++) {
                        int calcedInt;
                        try {
                            Object[] args = {keys[i]};
                            Map cache = ReflectionCache.methodCache;
                            // A cache hit skips class resolution and name building, so only the
                            // first call pays for getMethod.
                            Object method = cache.get(-520390477);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(2271
                                        - (ViewConfiguration.getPressedStateDuration() >> 16), Color.red(0) + 19,
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                                byte start = (byte) 0;
                                byte base = (byte) (start + 2);
                                Object[] name = new Object[1];
                                decodeBytes(start, base, (byte) (base - 3), name);
                                // The method name comes from decodeBytes and the method is looked
                                // up as a static method taking one int, which is why invoke gets
                                // null as its target.
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(-520390477, method);
                            }
                            calcedInt = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        cookedInts[i] = calcedInt;
                    }
                    flagB = (flagA + 97) % 128;
                    keys = cookedInts;
                }
                // roundKeys takes its size from the transformed key array, while its contents are
                // copied from the transformed encodedInts below.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // The same transform is applied to encodedInts, and its output fills the round
                // keys.
                int[] source = encodedInts;
                if (source != null) {
                    int count = source.length;
                    int[] cookedInts = new int[count];
                    int i = 0;
                    while (i < count) {
                        int parity = flagB + 23;
                        flagA = parity % 128;
                        if (parity % 2 != 0) {
                            int calcedInt;
                            try {
                                Object[] args = {source[i]};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-520390477);
                                if (method == null) {
                                    int classOffset = View.resolveSizeAndState(0, 0, 0) + 2271;
                                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class type = (Class) ReflectionCache.resolveClass(classOffset,
                                            20 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                                    byte start = (byte) 0;
                                    byte base = (byte) (start + 2);
                                    Object[] name = new Object[1];
                                    decodeBytes(start, base, (byte) (base - 3), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-520390477, method);
                                }
                                calcedInt = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            cookedInts[i] = calcedInt;
                            i >>= 1;
                        } else {
                            int calcedInt;
                            try {
                                Object[] args = {source[i]};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-520390477);
                                if (method == null) {
                                    int classOffset = 2271 - (ViewConfiguration.getTouchSlop() >> 8);
                                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class type = (Class) ReflectionCache.resolveClass(classOffset,
                                            (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 18,
                                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1));
                                    byte start = (byte) 0;
                                    byte base = (byte) (start + 2);
                                    Object[] name = new Object[1];
                                    decodeBytes(start, base, (byte) (base - 3), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-520390477, method);
                                }
                                calcedInt = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            cookedInts[i] = calcedInt;
                            i++;
                        }
                    }
                    source = cookedInts;
                }
                // Copies only keyCount entries, so the source array must have at least as many
                // entries as the key array.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                // position counts ints of input; each block uses two ints and produces four chars.
                obj.position = 0;
                blocks:
                while (true) {
                    int position = obj.position;
                    if (position < input.length) {
                        // Each int holds two 16-bit chars, high half first, so one pair of ints
                        // gives the 32-bit left and right halves of a block.
                        int first = input[position];
                        char c0 = tmpBuffer[0] = (char) (first >> 16);
                        char c1 = tmpBuffer[1] = (char) first;
                        char c2 = tmpBuffer[2] = (char) (input[position + 1] >> 16);
                        char c3 = tmpBuffer[3] = (char) input[position + 1];
                        obj.left = (c0 << 16) + c1;
                        obj.right = (c2 << 16) + c3;
                        // Round keys are permuted before and after each block, so the key order
                        // depends on how many blocks came before.
                        CipherBlock.permuteKeys(roundKeys);
                        flagA = (flagB + 57) % 128;
                        int round = 0;
                        // Feistel-style rounds: the left half is XORed with the round key and
                        // substituted, a reflective round function combines it with the block
                        // state into a new right half, and the halves are then exchanged.
                        while (round < 16) {
                            int parity = flagA + 107;
                            flagB = parity % 128;
                            if (parity % 2 == 0) {
                                int mixed = CipherBlock.substitute(obj.left |= roundKeys[round]);
                                int calcedInt;
                                try {
                                    Object[] args = {obj, mixed, obj, obj};
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(1371038762);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.resolveClass(2099
                                                - View.resolveSize(0, 0),
                                                (ViewConfiguration.getPressedStateDuration() >> 16) + 19,
                                                (char) (TextUtils.indexOf("", '0', 0, 0) + 3384));
                                        byte start = (byte) 0;
                                        Object[] name = new Object[1];
                                        decodeBytes(start, (byte) (start | 0x39), (byte) -1, name);
                                        method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                                                Object.class);
                                        cache.put(1371038762, method);
                                    }
                                    calcedInt = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break blocks;
                                }
                                obj.left = obj.right;
                                obj.right = calcedInt;
                                round += 66;
                                continue;
                            }
                            int mixed = CipherBlock.substitute(obj.left ^= roundKeys[round]);
                            int calcedInt;
                            try {
                                Object[] args = {obj, mixed, obj, obj};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1371038762);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolveClass(2099
                                            - TextUtils.getCapsMode("", 0, 0),
                                            19 - (ViewConfiguration.getTouchSlop() >> 8), (char) (Color.red(0) + 3383));
                                    byte start = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeBytes(start, (byte) (start | 0x39), (byte) -1, name);
                                    method = type.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    cache.put(1371038762, method);
                                }
                                calcedInt = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            obj.left = obj.right;
                            obj.right = calcedInt;
                            round++;
                        }
                        // After the rounds the halves are swapped back and XORed with
                        // roundKeys[16] and roundKeys[17], so the key array needs at least 18
                        // entries.
                        int previousLeft = obj.left;
                        int newLeft = obj.left = obj.right;
                        obj.right = previousLeft;
                        int finalRight = previousLeft ^ roundKeys[16];
                        obj.right = finalRight;
                        int finalLeft = newLeft ^ roundKeys[17];
                        obj.left = finalLeft;
                        tmpBuffer[0] = (char) (finalLeft >>> 16);
                        tmpBuffer[1] = (char) finalLeft;
                        tmpBuffer[2] = (char) (finalRight >>> 16);
                        tmpBuffer[3] = (char) finalRight;
                        CipherBlock.permuteKeys(roundKeys);
                        // A block at int position p writes chars 2p to 2p+3, so a block starting
                        // at int 2 fills chars 4 to 7.
                        int index = obj.position;
                        outputBuffer[index * 2] = tmpBuffer[0];
                        outputBuffer[index * 2 + 1] = tmpBuffer[1];
                        outputBuffer[index * 2 + 2] = tmpBuffer[2];
                        outputBuffer[index * 2 + 3] = tmpBuffer[3];
                        // The loop body itself never advances obj.position, so getting to the next
                        // block depends on this reflective call, which takes the block state
                        // twice.
                        try {
                            Object[] args = {obj, obj};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-581437594);
                            if (method == null) {
                                int classOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2118;
                                int classLength = Gravity.getAbsoluteGravity(0, 0) + 42;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class type = (Class) ReflectionCache.resolveClass(classOffset, classLength,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16437));
                                byte start = (byte) 0;
                                byte base = (byte) start;
                                Object[] name = new Object[1];
                                decodeBytes(start, base, (byte) (base - 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-581437594, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break blocks;
                        }
                    }
                    // Only the first length chars become the result, so length must not exceed
                    // twice the number of input ints.
                    output[0] = new String(outputBuffer, 0, length);
                    return;
                }
            }
            // Reflection wraps failures in InvocationTargetException, so the underlying cause is
            // thrown when there is one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a string of lengthSeed*2+1 chars: the first char is base+65, raised by the size when
     * the table is null, and each later char adds the next table byte, starting at
     * table[offset+5].
     */
    private static void decodeBytes(byte lengthSeed, byte base, int offset, Object[] out) {
        byte[] table = decodedResult;
        int value = base + 65;
        // With lengthSeed 0, as in every call shown, size is 1, so one char is written and the
        // table is never read.
        int size = lengthSeed * 2 + 1;
        int index = offset + 4;
        byte[] buffer = new byte[size];
        int written = 0;
        if (table == null) {
            value += size;
        }
        while (true) {
            index++;
            buffer[written] = (byte) value;
            // The two-argument String constructor with high byte 0 maps each byte straight to a
            // char from 0 to 255 after masking, so negative bytes become values from 128 to 255.
            if (++written == size) {
                out[0] = new String(buffer, 0);
                return;
            }
            value += table[index];
        }
    }


    /**
     * Runs from the static initializer; decodedResult must be set before decodeBytes reads it.
     */
    public static void initTables() {
        decodedResult = new byte[]{};
        sizeField = 7;
    }

    /**
     * Only args is used; the three hash arguments do not change the result.
     */
    public static Object dispatch(Object[] args, int _dispatchHash, int _callSiteHash, int salt) {
        return extractCropRect(args);
    }

    /**
     * Expects the MagicCrop instance at index 0 and returns its stored rectangle without copying
     * it, so callers that change the Rect change the crop.
     */
    private static Object extractCropRect(Object[] objects) {
        final MagicCrop cropper = (MagicCrop) objects[0];
        counterA = (counterB + 11) % 128;
        Rect rect = cropper.cropRect;
        int next = counterA + 81;
        counterB = next % 128;
        if (next % 2 == 0) {
            int trap = 70 / 0;
        }
        return rect;
    }


    /**
     * The region is copied only when it lies entirely inside the source; otherwise a decoded
     * message is logged and null is returned, which leaves croppedBitmap null.
     */
    private static Bitmap cropBitmap(Bitmap bitmap, int left, int top, int targetWidth, int targetHeight) {
        // The constructor truncates with int casts, so a float corner of -0.5 becomes 0 and can
        // pass this check.
        if (left >= 0 && top >= 0) {
            counterB = (counterA + 91) % 128;
            if (left + targetWidth <= bitmap.getWidth()) {
                int step = counterA + 47;
                counterB = step % 128;
                if (step % 2 == 0 ? top - targetHeight <= bitmap.getHeight() : top + targetHeight <= bitmap.getHeight()) {
                    // Configuración para el nuevo bitmap
                    Bitmap.Config config = bitmap.getConfig();

                    // Crear un nuevo bitmap con el tamaño final deseado
                    Bitmap resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, config);

                    // Calcular el área que se copia desde el bitmap original
                    int destX = Math.abs(Math.min(0, left)); // X donde empieza a copiarse la imagen en el nuevo bitmap
                    // Once the bounds checks pass, destX is 0 and these expressions give the full
                    // target size; for a 1000-wide source with left 100 and width 600, min(0,
                    // 1000-700) is 0, so srcWidth is 600.
                    int srcWidth = targetWidth - Math.abs(Math.min(0, bitmap.getWidth() - (left + targetWidth)));
                    int srcHeight = targetHeight - Math.abs(Math.min(0, bitmap.getHeight() - (top + targetHeight)));

                    // Copiar los píxeles desde el bitmap original hacia el resultado
                    if (srcWidth > 0 && srcHeight > 0) {
                        counterA = (counterB + 59) % 128;
                        int[] pixels = new int[resultBitmap.getWidth() * resultBitmap.getHeight()];

                        // Rellenar con el valor de fondo 0x80000001
                        Arrays.fill(pixels, 0x80000001);

                        // Copiar los píxeles desde la fuente
                        bitmap.getPixels(pixels, destX, resultBitmap.getWidth(), left, top, srcWidth, srcHeight);

                        // Colocar los píxeles en el nuevo bitmap
                        resultBitmap.setPixels(pixels, 0, resultBitmap.getWidth(), 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
                    }

                    // The new bitmap uses the source config and is owned by the MagicCrop that
                    // stores it.
                    return resultBitmap;
                }
            }
        }

        // Failure path: decodes a 14-char message, since axisFromString returns -1 for an unknown
        // name, and logs it as an error.
        int[] in = {};
        int length = 14 - MotionEvent.axisFromString("");
        Object[] result = new Object[1];
        decodeString(in, length, result);

        // Interning returns the canonical String instance for the decoded text.
        String key = ((String) result[0]).intern();
        Timber.e(key);

        return null;
    }

    /**
     * Constructor que calcula automáticamente el crop a partir de la posición de los ojos
     *
     * @param faceState     Estado de los landmarks de la cara
     * @param orig          Bitmap original (puede ser null)
     * @param _shouldCrop   Si debe realizarse el crop
     * @param _minFaceSize  Tamaño mínimo de la cara
     */
    public MagicCrop(FaceProcessingUtils.FaceLandmarksState faceState, Bitmap orig, boolean _shouldCrop, float _minFaceSize) {
        // Obtener posición de los ojos
        rightEyeX = faceState.rightEye.x;
        // Landmarks are copied into final fields once; later changes to faceState do not affect
        // this crop.
        rightEyeY = faceState.rightEye.y;
        leftEyeX = faceState.leftEye.x;
        leftEyeY = faceState.leftEye.y;

        // Calcular distancia entre ojos
        eyeDeltaX = rightEyeX - leftEyeX;
        eyeDeltaY = rightEyeY - leftEyeY;
        eyeDistance = (float) Math.sqrt(eyeDeltaX * eyeDeltaX + eyeDeltaY * eyeDeltaY);

        // Factor de escala para el recorte
        faceScale = eyeDistance / 0.3849F;
        // Worked example: right eye (600,400) and left eye (400,400) give distance 200, so both
        // scales are about 519.6.
        unitScale = faceScale;

        // Esquina superior izquierda del recuadro base de la cara
        centerX = rightEyeX - 0.3075F * unitScale;
        // Continuing the example, the base box corner is (600-159.8, 400-206.3) = (440.2, 193.7).
        centerY = rightEyeY - 0.397F * unitScale;

        // Dimensiones del crop
        cropWidth = unitScale * 1.2F;
        cropHeight = 1.2F * unitScale;

        // Posición del crop
        cropLeft = centerX - (cropWidth - unitScale) / 2.0f;
        // The crop grows by (1.2-1)/2 = 0.1 unit on each side; in the example cropLeft is 388.26,
        // cropTop is 141.76, and the size is 623.52.
        cropTop = centerY - (cropHeight - unitScale) / 2.0f;

        // Crear rectángulo de crop
        cropRect = new Rect(
                (int) cropLeft,
                (int) cropTop,
                (int) (cropLeft + cropWidth),
                (int) (cropTop + cropHeight)
        );

        // Guardar si debe hacer crop
        shouldCrop = _shouldCrop;

        // Configurar bitmap si existe
        if (orig != null) {
            // The size is recorded before cropping, so checkFace can use it even when no crop was
            // requested.
            hasBitmap = true;
            bitmapWidth = orig.getWidth();
            bitmapHeight = orig.getHeight();

            // Recortar si es necesario
            if (_shouldCrop) {
                // The float geometry is truncated to ints here, giving (388, 141, 623, 623) in the
                // example; a rejected region leaves croppedBitmap null and lets construction
                // finish normally.
                croppedBitmap = cropBitmap(
                        orig,
                        (int) cropLeft,
                        (int) cropTop,
                        (int) cropWidth,
                        (int) cropHeight
                );
            }
        }

        // Calcular tamaño mínimo de cara
        minFaceSize = Math.max(_minFaceSize, 270.0F);
    }


    /**
     * Checks are ordered so bounds come before size: a crop that leaves the bitmap reports
     * FACE_TOO_CLOSE even when it is also too small.
     */
    public final FaceProcessingUtils.FaceProcessingState checkFace() {

        // Without a bitmap only a message is logged; the checks below still run against a 0x0
        // size.
        if (!hasBitmap) {
            int step = counterA + 45;
            counterB = step % 128;
            if (step % 2 == 0) {
                int[] in = {};
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int length = 60 % (zoomTimeout < 1L ? -1 : zoomTimeout == 1L ? 0 : 1);
                Object[] result = new Object[1];
                decodeString(in, length, result);

                String key = ((String) result[0]).intern();
                Timber.d(key, new Object[1]);
            } else {
                int[] in = {};
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int length = 64 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                Object[] result = new Object[1];
                decodeString(in, length, result);

                String key = ((String) result[0]).intern();
                Timber.d(key);
            }
        }

        // Uses the float values, so a crop from 388.26 to 1011.78 needs a bitmap at least 1012
        // pixels wide to pass.
        if (cropLeft < 0 || cropTop < 0 ||
                (cropLeft + cropWidth > bitmapWidth) ||
                (cropTop + cropHeight > bitmapHeight)) {
            int[] in = {};
            int length = TextUtils.indexOf("", "", 0, 0) + 14;
            Object[] result = new Object[1];
            decodeString(in, length, result);

            String key = ((String) result[0]).intern();
            Timber.e(key);
            return FaceProcessingUtils.FaceProcessingState.FACE_TOO_CLOSE;
        }

        // Because cropWidth is 1.2 × eyeDistance / 0.3849, the 270 lower limit requires eyes at
        // least about 86.6 pixels apart.
        if (cropWidth < minFaceSize) {
            int step = counterA + 3;
            counterB = step % 128;
            if (step % 2 == 0) {
                int[] in = {};
                int length = 74 % Color.red(0);
                Object[] result = new Object[1];
                decodeString(in, length, result);

                String key = ((String) result[0]).intern();
                Timber.e(key);

            } else {
                int[] in = {};
                int length = Color.red(0) + 12;
                Object[] result = new Object[1];
                decodeString(in, length, result);

                String key = ((String) result[0]).intern();
                Timber.e(key);
            }
            return FaceProcessingUtils.FaceProcessingState.INSUFFICIENT_FACE_SIZE;
        }

        // Reached only when the crop fits inside the bitmap and is at least minFaceSize wide.
        FaceProcessingUtils.FaceProcessingState state = FaceProcessingUtils.FaceProcessingState.FACE_DETECTED;
        int step = counterB + 59;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return state;
    }

    /**
     * Routes through dispatch, which returns the same cropRect object that the constructor built.
     */
    public final Rect getCropRect() {
        return (Rect) dispatch(new Object[]{this}, -1641083627, 1641083627,
                System.identityHashCode(this));
    }

    /**
     * Logs a decoded note when cropping was off or no bitmap was given, then returns
     * croppedBitmap, which may be null.
     */
    public final Bitmap getCroppedBitmap() {
        if (shouldCrop) {
            if (!hasBitmap) {
                counterA = (counterB + 91) % 128;
                int[] in = {};
                float maxVolume = AudioTrack.getMaxVolume();
                int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 54;
                Object[] result = new Object[1];
                decodeString(in, length, result);

                String key = ((String) result[0]).intern();
                Timber.d(key);
            }
        } else {
            int[] in = {};
            long threadTime = SystemClock.currentThreadTimeMillis();
            int length = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 69;
            Object[] result = new Object[1];
            decodeString(in, length, result);

            String key = ((String) result[0]).intern();
            Timber.d(key);
        }

        // The returned bitmap is still owned by this instance and becomes unusable once
        // recycleCroppedBitmap has run.
        Bitmap bitmap = croppedBitmap;
        int step = counterA + 67;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }

        return bitmap;
    }

    /**
     * Frees the pixel memory of the cropped copy; it should be called only after callers are done
     * with getCroppedBitmap's result.
     */
    public final void recycleCroppedBitmap() {
        int step = counterA + 27;
        counterB = step % 128;
        if (step % 2 == 0) {
            Bitmap bitmap = croppedBitmap;
            int trap = 51 / 0;
            if (bitmap == null) {
                return;
            }
        } else if (croppedBitmap == null) {
            return;
        }
        // The isRecycled guard makes repeated calls harmless, and the field keeps its reference
        // afterwards.
        if (!croppedBitmap.isRecycled()) {
            counterB = (counterA + 65) % 128;
            croppedBitmap.recycle();
        }
    }

    // Relanza cualquier Throwable sin declararlo
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased at run time, so the cast does nothing and any Throwable, checked or
        // not, is thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
