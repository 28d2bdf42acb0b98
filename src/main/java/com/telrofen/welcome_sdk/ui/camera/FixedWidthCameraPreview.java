/*
 * Lays out a camera preview so the preview surface spans the full width it is given and takes the
 * height that keeps the camera's aspect ratio, centered vertically, then reports the sizes to
 * layout listeners, the presenter and the preview layout listener. The log messages written during
 * layout are built at run time by decodeString. It reads the static character table and key,
 * resolves helper methods by reflection once, and keeps them in ReflectionCache.methodCache under
 * fixed integer keys, building their member names through decodeName from the static name table.
 * The static block must run initNameTable and set the tables, keys and branch flags before any
 * decoding, and the counters it resets are shared by every instance and every call.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.shield.strings.DecodeCursor;
import com.shield.strings.reflect.ReflectionCache;

import timber.log.Timber;
import orientation.CameraOrientationUtil;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FixedWidthCameraPreview extends CameraPreview {
    /**
     * Byte table that decodeName reads when building member names; it is filled by initNameTable.
     */
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    /**
     * decodeCounter, decodeStep, layoutCounter and layoutStep are shared by all instances and are
     * only ever assigned values reduced modulo 128, so they stay within 0 to 127.
     */
    private static int decodeCounter;
    private static int decodeStep;
    private static int layoutCounter;
    private static int layoutStep;
    /**
     * Passed through a reflectively resolved int-to-int method to get the value subtracted from
     * every decoded character.
     */
    private static int charKey;
    /**
     * These flags select which input decodeString reads; the byte input is checked first, so it
     * decides the result whenever decodeFromBytes is true.
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;
    /**
     * Source table that decodeString maps character by character before indexing into it.
     */
    private static char[] charTable;

    static {
        // initNameTable runs first so nameTable is set before any decoding can reach decodeName.
        initNameTable();
        decodeCounter = 0;
        decodeStep = 1;
        layoutCounter = 0;
        layoutStep = 1;
        charKey = -1638656993;
        decodeFromChars = true;
        decodeFromBytes = true;
        charTable = new char[]{};
    }

    /**
     * Passes every argument to CameraPreview unchanged; this subclass differs only in how
     * layoutCameraPreview sizes the surface.
     */
    public FixedWidthCameraPreview(CameraContract.View cameraView,
                                   CameraContract.Presenter presenter,
                                   Camera camera,
                                   CameraOrientationUtil cameraOrientationUtil,
                                   int numRectSegments,
                                   int borderGradientSweep,
                                   int borderGradientWidth,
                                   int topColor,
                                   int bottomColor,
                                   boolean builtInFlashEnabled,
                                   int fillColorNotFound,
                                   int fillColorFound,
                                   boolean blinkAnimationEnabled) {
        super(cameraView, presenter, camera, cameraOrientationUtil, numRectSegments, borderGradientSweep, borderGradientWidth, topColor, bottomColor,
                builtInFlashEnabled, fillColorNotFound, fillColorFound, blinkAnimationEnabled);
    }

    // Decodes an obfuscated string from bytes, chars or ints into result[0].
    private static void decodeString(String encodedBytes, String encodedChars, int[] encodedInts, int offset, Object[] result) {
        // A failure inside the labelled block is stored in failure and handled after the block,
        // and everything thrown from here, including that failure, goes through rethrow so checked
        // throwables leave without a throws clause.
        try {
            decodeCounter = (decodeStep + 9) % 128;
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // Each table character is replaced by the result of a static int-to-char method
                // that is looked up once, cached under its key and reused by later calls; a null
                // table skips this mapping.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        decodeStep = (decodeCounter + 15) % 128;
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-1763363349);
                            // Only on a cache miss is the owner class loaded and the method name
                            // built with decodeName.
                            if (method == null) {
                                int classId = 1633 - View.resolveSize(0, 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class owner = (Class) ReflectionCache.loadClass(classId,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18,
                                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                byte start = (byte) 0;
                                byte next = (byte) (start + 1);
                                Object[] name = new Object[1];
                                decodeName(start, next, (byte) -next, name);
                                method = owner.getMethod((String) name[0], int.class);
                                map.put(-1763363349, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // keyValue is derived once per call from charKey and subtracted from every output
                // character.
                int key = charKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1500060959);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass(2215
                                - (ViewConfiguration.getTapTimeout() >> 16),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 19,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                        byte start = (byte) 0;
                        byte next = (byte) start;
                        Object[] name = new Object[1];
                        decodeName(start, next, (byte) (next - 1), name);
                        method = owner.getMethod((String) name[0], int.class);
                        map.put(-1500060959, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // Input is read back to front: with three bytes, output position 0 reads byte
                // index 2, position 1 reads index 1 and position 2 reads index 0, and each byte
                // plus offset selects the table entry.
                if (decodeFromBytes) {
                    char[] decoded = new char[cursor.length = bytes.length];
                    cursor.index = 0;
                    // The loop never increments cursor.index itself; it ends only once the cached
                    // two-argument method, invoked with the cursor, moves cursor.index up to
                    // cursor.length.
                    while (true) {
                        int position = cursor.index;
                        int total = cursor.length;
                        if (position >= total) {
                            // An empty input returns an empty string without touching the table.
                            result[0] = new String(decoded);
                            return;
                        }
                        decoded[position] = (char) (table[bytes[total - 1
                                - position] + offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-804549820);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(211
                                        - TextUtils.indexOf("", ""), TextUtils.getCapsMode("", 0, 0) + 41,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                // Same reversed walk as the byte path, except offset is subtracted from each
                // character before indexing.
                if (decodeFromChars) {
                    char[] decoded = new char[cursor.length = chars.length];
                    cursor.index = 0;
                    while (true) {
                        int position = cursor.index;
                        int total = cursor.length;
                        if (position >= total) {
                            result[0] = new String(decoded);
                            return;
                        }
                        decoded[position] = (char) (table[chars[total - 1
                                - position] - offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-804549820);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.resolveSize(0, 0) + 211,
                                        41 - KeyEvent.normalizeMetaState(0), (char) View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                int next = 0;
                char[] decoded = new char[cursor.length = encodedInts.length];
                while (true) {
                    cursor.index = next;
                    int position = cursor.index;
                    int total = cursor.length;
                    if (position >= total) {
                        break;
                    }
                    int step = decodeStep + 121;
                    decodeCounter = step % 128;
                    if (step % 2 != 0) {
                        decoded[position] = (char) (table[encodedInts[total % 0
                                % position] + offset] / keyValue);
                        next = position >> 1;
                        continue;
                    }
                    decoded[position] = (char) (table[encodedInts[total - 1
                            - position] - offset] - keyValue);
                    next = position + 1;
                }
                result[0] = new String(decoded);
                return;
            }
            // Reflective calls wrap errors from the invoked method in InvocationTargetException,
            // so its cause is thrown when present and the caught throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a reflection member name from the name table into result[0].
    private static void decodeName(byte lengthSeed, int valueSeed, byte indexSeed, Object[] result) {
        // The seeds are scaled into the start index, output length and first byte value:
        // lengthSeed 2 gives 9 bytes and valueSeed 3 gives a first value of 125.
        int index = indexSeed + 4;
        int length = lengthSeed * 4 + 1;
        byte[] table = nameTable;
        int value = valueSeed * 2 + 119;
        byte[] out = new byte[length];
        int position;
        // Without a table, the first value becomes the length minus the scaled value.
        if (table == null) {
            value = -value + length;
            position = 0;
        } else {
            position = 0;
        }
        // Each following byte is the previous one minus the next table entry, reading the table
        // from indexSeed plus 5 onward; a length of 1, from lengthSeed 0, returns after the first
        // byte without reading the table.
        while (true) {
            int written = position + 1;
            out[position] = (byte) value;
            index++;
            if (written == length) {
                // This String constructor gives each char the byte as its low eight bits and zero
                // as its high byte.
                result[0] = new String(out, 0);
                return;
            }
            value = -table[index] + value;
            position = written;
        }
    }

    /**
     * Public, so it can be called again after class initialization; the static block calls it
     * before setting the decoding state.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 34;
    }

    @Override
    public void layoutCameraPreview(int l, int b) {
        // With no child views nothing is laid out, and no listener, presenter or crop state is
        // updated.
        if (getChildCount() > 0) {
            // Each log message is decoded at call time from its own table offset, then interned
            // and used as the Timber format string for the values that follow.
            int tagOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
            Object[] tag = new Object[1];
            decodeString("",
                    null, null, tagOffset, tag);
            Timber.d(((String) tag[0]).intern(), l, b);

            final int actualWidth;
            final int actualHeight;
            // In portrait the camera size is rotated, so width and height swap
            if (CameraPreviewUtils.isPortrait(constants)) {
                layoutCounter = (layoutStep + 31) % 128;
                actualWidth = (previewSize.height);
                actualHeight = (previewSize.width);
            } else {
                actualWidth = (previewSize.width);
                actualHeight = (previewSize.height);
            }
            // The inherited previewWidth and previewHeight fields receive the orientation-adjusted
            // sizes, not the raw camera sizes.
            previewWidth = actualWidth;
            previewHeight = actualHeight;
            // Base off the width, keeping the camera aspect ratio
            int measuredHeight = (actualHeight * l) / actualWidth;
            int sizeTagOffset = (byte) KeyEvent.getModifierMetaStateMask() + 128;
            Object[] sizeTag = new Object[1];
            decodeString("",
                    null, null, sizeTagOffset, sizeTag);
            Timber.d(((String) sizeTag[0]).intern(), l, measuredHeight, (float) l / measuredHeight);
            // Center the preview surface vertically
            final int t = (b - measuredHeight) / 2;
            // With a vertical extent b of 1920 and a height of 607, the top is 656 and the bottom
            // 1263; when the measured height exceeds b, the top goes negative and the surface
            // extends past both edges.
            final int b1 = (measuredHeight + b) / 2;
            int boundsTagOffset = 127 - TextUtils.indexOf("", "");
            Object[] boundsTag = new Object[1];
            decodeString("",
                    null, null, boundsTagOffset, boundsTag);
            Timber.d(((String) boundsTag[0]).intern(), 0, t, l, b1);
            // The surface starts at x 0 and spans exactly the given width.
            previewSurface.layout(0, t, l, b1);

            List<CameraPreview.OnLayoutCameraPreviewListener> listeners = layoutListeners;
            if (listeners != null) {
                Iterator<CameraPreview.OnLayoutCameraPreviewListener> iterator = listeners.iterator();
                layoutCounter = (layoutStep + 23) % 128;
                while (iterator.hasNext()) {
                    // layoutStep keeps its static value of 1, so step is 80 and the even branch
                    // runs, calling each listener once with the view bounds and the
                    // orientation-adjusted camera size.
                    int step = layoutStep + 79;
                    layoutCounter = step % 128;
                    if (step % 2 != 0) {
                        iterator.next().layoutCameraPreview(l, b, actualWidth, actualHeight);
                        throw null;
                    }
                    iterator.next().layoutCameraPreview(l, b, actualWidth, actualHeight);
                }
            }
            CameraContract.Presenter presenter = cameraPresenter;
            // WIDTH tells the presenter and CropUtils that the preview is fitted by width,
            // matching the layout above.
            final CropUtils.CropDimension cropDimension = CropUtils.CropDimension.WIDTH;
            // The presenter receives both the raw camera size and the orientation-adjusted one.
            presenter.onCameraSizeParamsChanged(previewSize.width, previewSize.height, actualWidth, actualHeight, cropDimension, sizeParamsOption);

            final Point point = CropUtils.computeCropSize(actualWidth, actualHeight, l, b, cropDimension);
            // offsetX and offsetY are half of how far the crop size exceeds the view in each
            // direction, and scale maps camera height to crop height; a crop height of 1920 over a
            // camera height of 1280 gives a scale of 1.5.
            offsetX = (point.x - l) / 2.0F;
            offsetY = (point.y - b) / 2.0F;
            scale = (float) point.y / actualHeight;

            // Called last, after the presenter and the offsets are updated, with the crop size and
            // the adjusted camera size.
            previewLayoutListener.onPreviewLayoutChanged(point.x, point.y, actualWidth, actualHeight);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so any throwable, checked or not,
     * leaves unchanged; the declared RuntimeException return lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
