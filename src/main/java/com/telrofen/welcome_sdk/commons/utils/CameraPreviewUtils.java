/*
 * Chooses a camera preview size and a matching picture size for the android.hardware.Camera API,
 * and computes an on-screen scale for the preview. findBestSizePair packs its arguments and goes
 * through dispatch into selectSizePair. selectSizePair orients the target to the sensor, builds
 * candidate pairs in generateValidPreviewAndPictureSizes and narrows them in selectBestSize with
 * computeFitScore. Log texts and a focus-mode name are built at run time by decodeString from
 * encodedChars, through helper methods resolved by reflection and cached in ReflectionCache. The
 * static counters flowCounter and flowState are updated modulo 128 by many methods and pick
 * branches by parity, so those calls share that state.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.decoder.runtime.DecodeCursor;
import com.decoder.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.ui.camera.CameraPreview;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Utility class to work with camera sizes.
 */
public class CameraPreviewUtils {

    /**
     * Decides the preview and picture sizes to be used.
     *
     * @return The SizePair object with preview and picture size to be used, or null if none fits.
     */
    public static SizePair findBestSizePair(
            Camera camera,
            Resources resources,
            int cameraId,
            int desiredWidth,
            int desiredHeight,
            boolean fullScreen,
            int resolutionFullscreenMaxWidth,
            int resolutionFullscreenMinHeight,
            boolean preferHiddenNavigation
    ) {
        // The arguments are boxed in the order selectSizePair unpacks them, camera first and
        // preferHiddenNavigation last. The two selectors sum to 0, which sends dispatch to
        // selectSizePair.
        return (SizePair) dispatch(new Object[]{camera, resources, Integer.valueOf(cameraId),
                Integer.valueOf(desiredWidth), Integer.valueOf(desiredHeight), Boolean.valueOf(fullScreen),
                Integer.valueOf(resolutionFullscreenMaxWidth), Integer.valueOf(resolutionFullscreenMinHeight),
                Boolean.valueOf(preferHiddenNavigation)}, -840209429, 840209429, cameraId);
    }

    /**
     * Routes either to the size pair selection or to the preview area comparison, depending on the selector pair.
     */
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int seed) {
        int notSelectorB = ~selectorB;
        Object result;
        // The five-term sum reduces to selectorA + selectorB. Rewriting A|~B as -1 - B + (A&B),
        // A|B as A + B - (A&B) and ~A|~B as -1 - (A&B) cancels the constants and the A&B terms,
        // leaving 1·A + 1·B. A sum of 1 (comparePreviewSizes: -140086835 + 140086836) selects the
        // area comparison. Any other sum (findBestSizePair: 0) selects selectSizePair.
        if (selectorA * 1649 + selectorB * 825 + (selectorA | notSelectorB) * -824
                + (selectorB | selectorA) * -1648 + (~selectorA | notSelectorB) * 824 != 1) {
            result = selectSizePair(args);
        } else {
            // On the comparison path, args holds the two Camera.Size values in comparator order.
            Camera.Size sizeA = (Camera.Size) args[0];
            Camera.Size sizeB = (Camera.Size) args[1];
            // The parity of flowCounter + 107 chooses the formula. On an odd sum the result is
            // area(sizeB) - area(sizeA), so larger sizes sort first: with sizeA 1920x1080 and
            // sizeB 1280x720 it gives 921600 - 2073600 < 0, placing 1920x1080 first.
            int counter = flowCounter + 107;
            int state = counter % 128;
            flowState = state;
            int difference = counter % 2 == 0 ? (sizeB.width >>> sizeB.height) - sizeA.width * sizeA.height
                    : sizeB.width * sizeB.height - sizeA.width * sizeA.height;
            state += 85;
            flowCounter = state % 128;
            // The difference is boxed as an Integer, and comparePreviewSizes unboxes it.
            result = difference;
        }
        return result;
    }

    /**
     * Unpacks the boxed arguments, orients the target size, picks a pair and logs the outcome. It
     * returns the chosen SizePair, or null when selectBestSize finds none.
     */
    private static Object selectSizePair(Object[] args) {
        Camera camera = (Camera) args[0];
        Resources resources = (Resources) args[1];
        int cameraId = ((Number) args[2]).intValue();
        int desiredWidth = ((Number) args[3]).intValue();
        int desiredHeight = ((Number) args[4]).intValue();
        boolean fullScreen = (Boolean) args[5];
        int resolutionFullscreenMaxWidth = ((Number) args[6]).intValue();
        int resolutionFullscreenMinHeight = ((Number) args[7]).intValue();
        boolean preferHiddenNavigation = (Boolean) args[8];
        // Display rotation 0 is passed, so only the sensor mounting angle read from
        // Camera.CameraInfo decides whether width and height trade places.
        boolean swappedRotation = isSwappedRotation(getCameraOrientation(cameraId, 0));
        // The key, length and offset for decodeString come from platform calls, and the decoded
        // format string arrives in decoded[0]. intern() maps equal texts to one String instance.
        // Timber.d then formats that text with the swappedRotation flag.
        char key = (char) (android.os.Process.myTid() >> 22);
        int length = (byte) KeyEvent.getModifierMetaStateMask() + 34;
        int offset = 517 - TextUtils.indexOf("", "", 0, 0);
        Object[] decoded = new Object[1];
        decodeString(key, length, offset, decoded);
        Timber.d(((String) decoded[0]).intern(), swappedRotation);
        int usableWidth;
        int maxExpectedHeight;
        // For a 90 or 270 degree sensor the target is swapped, so it is compared in the same frame
        // as the camera sizes. For example, a desired 1080x1920 becomes usableWidth 1920 and
        // maxExpectedHeight 1080.
        if (swappedRotation) {
            usableWidth = desiredHeight;
            maxExpectedHeight = desiredWidth;
        } else {
            usableWidth = desiredWidth;
            maxExpectedHeight = desiredHeight;
        }
        // Candidates come out of generateValidPreviewAndPictureSizes largest preview first, and
        // selectBestSize relies on that order when it returns the first match it finds.
        SizePair selectedPair = selectBestSize(generateValidPreviewAndPictureSizes(camera, resources, swappedRotation,
                fullScreen, resolutionFullscreenMaxWidth, resolutionFullscreenMinHeight, preferHiddenNavigation),
                usableWidth, maxExpectedHeight, 0.12F, preferHiddenNavigation);
        // A null pair is only logged as an error and then returned as is, so callers must handle
        // null.
        if (selectedPair == null) {
            int counter = flowCounter + 31;
            flowState = counter % 128;
            // The parity of flowCounter + 31 only changes the key, length and offset given to
            // decodeString. Both branches log an error.
            if (counter % 2 == 0) {
                char failKey = (char) (ViewConfiguration.getLongPressTimeout() << 57);
                float complexToFraction = TypedValue.complexToFraction(1, 2.0F, 2.0F);
                int failLength = 118 / (complexToFraction > 1.0F ? 1 : complexToFraction == 1.0F ? 0 : -1);
                long packedGroup = ExpandableListView.getPackedPositionForGroup(1);
                int failOffset = 29463 >>> (packedGroup < 1L ? -1 : packedGroup == 1L ? 0 : 1);
                Object[] failDecoded = new Object[1];
                decodeString(failKey, failLength, failOffset, failDecoded);
                Timber.e(((String) failDecoded[0]).intern());
            } else {
                char failKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int failLength = 61 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                int failOffset = 550 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                Object[] failDecoded = new Object[1];
                decodeString(failKey, failLength, failOffset, failDecoded);
                Timber.e(((String) failDecoded[0]).intern());
            }
        } else {
            // On success, the chosen preview and picture dimensions are logged as two separate
            // decoded messages.
            char previewKey = (char) (21027 - (android.os.Process.myPid() >> 22));
            int previewLength = 36 - (ViewConfiguration.getEdgeSlop() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int previewOffset = 611 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            Object[] previewDecoded = new Object[1];
            decodeString(previewKey, previewLength, previewOffset, previewDecoded);
            Timber.d(((String) previewDecoded[0]).intern(), selectedPair.previewSize().width,
                    selectedPair.previewSize().height);
            long threadTime = SystemClock.currentThreadTimeMillis();
            char pictureKey = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
            float minVolume = AudioTrack.getMinVolume();
            int pictureLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 36;
            int pictureOffset = Drawable.resolveOpacity(0, 0) + 647;
            Object[] pictureDecoded = new Object[1];
            decodeString(pictureKey, pictureLength, pictureOffset, pictureDecoded);
            Timber.d(((String) pictureDecoded[0]).intern(), selectedPair.pictureSize().width,
                    selectedPair.pictureSize().height);
        }
        int counter = flowCounter + 101;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return selectedPair;
    }

    /**
     * Pairs each supported preview whose shorter side is at least 400 pixels with at most one
     * picture size. Both lists are visited largest area first, and the pairs are returned in
     * preview order. With preferHiddenNavigation each preview gets the largest picture. Otherwise
     * it gets the first picture that has a matching aspect ratio and whose checked side lies in
     * [minimumHeight·c, maximumWidth·c), c being the resolution coefficient. If nothing qualifies,
     * one fallback pair is returned, so the list is never empty.
     */
    private static List<SizePair> generateValidPreviewAndPictureSizes(
            Camera camera,
            Resources resources,
            boolean swappedRotation,
            boolean fullScreen,
            int maximumWidth,
            int minimumHeight,
            boolean preferHiddenNavigation
    ) {
        int counter = flowCounter;
        flowState = (counter + 75) % 128;
        float resolutionCoefficient;
        // In full-screen mode the bounds scale with the display shape. On a 1080x2340 display the
        // divisor is 1080 × 0.86 / 0.6279 ≈ 1479.2, giving a coefficient of about 1.58 that raises
        // both picture bounds by that factor. Outside full screen the factor stays 1.0.
        if (fullScreen) {
            counter += 73;
            flowState = counter % 128;
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            resolutionCoefficient = displayMetrics.heightPixels / (widthPixels * 0.86F / 0.6279F);
        } else {
            resolutionCoefficient = 1.0F;
        }

        // Only the supported preview and picture size lists are read from the parameters.
        Camera.Parameters cameraParameters = camera.getParameters();
        List<Camera.Size> cameraPreviewSizes = cameraParameters.getSupportedPreviewSizes();
        List<Camera.Size> cameraPictureSizes = cameraParameters.getSupportedPictureSizes();

        int pictureSizeCount = cameraPictureSizes.size();
        Camera.Size[] pictureSizes = new Camera.Size[pictureSizeCount];
        cameraPictureSizes.toArray(pictureSizes);
        // comparePictureAreas sorts by descending area, so the inner loop below meets the largest
        // pictures first.
        Arrays.sort(pictureSizes, CameraPreviewUtils::comparePictureAreas);

        int previewSizeCount = cameraPreviewSizes.size();
        Camera.Size[] previewSizes = new Camera.Size[previewSizeCount];
        cameraPreviewSizes.toArray(previewSizes);
        // comparePreviewSizes reaches the same descending-area difference through dispatch, so the
        // outer loop and the resulting list start with the largest previews.
        Arrays.sort(previewSizes, CameraPreviewUtils::comparePreviewSizes);

        List<SizePair> validSizePairs = new ArrayList<>();
        // The fallback starts as the largest preview and the largest picture. It is replaced only
        // by a ratio-matched pair whose checked side is above the upper bound, and optimalDiff
        // keeps the smallest such side, with Float.MAX_VALUE meaning none seen yet. These [0]
        // reads need both lists to be non-empty.
        Camera.Size optimalPreviewSize = previewSizes[0];
        Camera.Size optimalPictureSize = pictureSizes[0];
        float optimalDiff = Float.MAX_VALUE;
        for (int i = 0; i < previewSizeCount; i++) {
            flowCounter = (flowState + 39) % 128;
            Camera.Size previewSize = previewSizes[i];
            char key = (char) Drawable.resolveOpacity(0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int length = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 51;
            int offset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] decoded = new Object[1];
            decodeString(key, length, offset, decoded);
            Timber.d(((String) decoded[0]).intern(), previewSize.width, previewSize.height);
            // A preview whose shorter side is below 400 is skipped entirely: 640x480 passes,
            // 352x288 does not.
            if (Math.min(previewSize.width, previewSize.height) >= 400) {
                float computedPreviewRatio = (float) previewSize.width / previewSize.height;
                int j = 0;
                Camera.Size validPictureSize;
                // The loop leaves with validPictureSize set only when a picture is accepted within
                // the bounds. Every other exit reaches the bottom, which clears validPictureSize
                // and stops the search for this preview. That happens when the pictures run out,
                // when a matched picture is too small, or once preferHiddenNavigation has added
                // its pair.
                while (true) {
                    if (j < pictureSizeCount) {
                        flowState = (flowCounter + 67) % 128;
                        validPictureSize = pictureSizes[j];
                        if (!preferHiddenNavigation) {
                            char pictureKey = (char) (TextUtils.lastIndexOf("", '0') + 28764);
                            int pictureLength = 56 - (KeyEvent.getMaxKeyCode() >> 16);
                            int pictureOffset = TextUtils.getOffsetAfter("", 0) + 140;
                            Object[] pictureDecoded = new Object[1];
                            decodeString(pictureKey, pictureLength, pictureOffset, pictureDecoded);
                            Timber.d(((String) pictureDecoded[0]).intern(), validPictureSize.width,
                                    validPictureSize.height);
                            // Aspect ratios must agree within 0.01. A 1920x1080 preview (1.7778)
                            // matches a 4000x2250 picture, but a 4000x3000 picture (1.3333) is
                            // skipped.
                            if (!(Math.abs(computedPreviewRatio
                                    - (float) validPictureSize.width / validPictureSize.height) < 0.01F)) {
                                j++;
                                continue;
                            }
                            int branchCounter = flowCounter + 91;
                            flowState = branchCounter % 128;
                            int testSize;
                            // The parity of flowCounter + 91 only changes which message is logged.
                            // Both branches check the same side of the picture.
                            if (branchCounter % 2 == 0) {
                                char logKey = (char) Color.alpha(1);
                                int logLength = TextUtils.getOffsetAfter("", 0) * 115;
                                int logOffset = Color.red(1) + 32692;
                                Object[] logDecoded = new Object[1];
                                decodeString(logKey, logLength, logOffset, logDecoded);
                                Timber.d(((String) logDecoded[0]).intern(), new Object[1]);
                                // The checked side is the picture height normally, and the width
                                // when the sensor is turned a quarter turn.
                                if (!swappedRotation) {
                                    testSize = validPictureSize.height;
                                } else {
                                    testSize = validPictureSize.width;
                                }
                            } else {
                                char logKey = (char) Color.alpha(0);
                                int logLength = 52 - TextUtils.getOffsetAfter("", 0);
                                int logOffset = Color.red(0) + 196;
                                Object[] logDecoded = new Object[1];
                                decodeString(logKey, logLength, logOffset, logDecoded);
                                Timber.d(((String) logDecoded[0]).intern());
                                if (!swappedRotation) {
                                    testSize = validPictureSize.height;
                                } else {
                                    testSize = validPictureSize.width;
                                }
                            }
                            float testSizeValue = testSize;
                            // Example with coefficient 1.0, minimumHeight 1080 and maximumWidth
                            // 2000: a checked side of 2250 is too large and may become the
                            // fallback, 1080 is accepted, and 720 is too small.
                            float minimumSize = minimumHeight * resolutionCoefficient;
                            if (!(testSizeValue < minimumSize)) {
                                float maximumSize = maximumWidth * resolutionCoefficient;
                                // The lower bound is inclusive and the upper bound exclusive. A
                                // hit breaks out with validPictureSize set, so the pair is added
                                // after the loop.
                                if (testSizeValue < maximumSize) {
                                    char logKey = (char) (49422 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    int logLength = 35 - TextUtils.indexOf("", '0', 0, 0);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int logOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 248;
                                    Object[] logDecoded = new Object[1];
                                    decodeString(logKey, logLength, logOffset, logDecoded);
                                    Timber.d(((String) logDecoded[0]).intern(), maximumSize);
                                    break;
                                }
                                // An oversized match is remembered only if its checked side is
                                // smaller than the best so far, so the fallback is the closest one
                                // above the upper bound. The search then moves on to smaller
                                // pictures.
                                if (testSizeValue < optimalDiff) {
                                    char logKey = (char) (33502 - TextUtils.getOffsetAfter("", 0));
                                    int logLength = 56 - TextUtils.getCapsMode("", 0, 0);
                                    int logOffset = 283 - MotionEvent.axisFromString("");
                                    Object[] logDecoded = new Object[1];
                                    decodeString(logKey, logLength, logOffset, logDecoded);
                                    Timber.d(((String) logDecoded[0]).intern(), maximumSize);
                                    // Keep track of a suboptimal option as a fallback.
                                    optimalPreviewSize = previewSize;
                                    optimalPictureSize = validPictureSize;
                                    optimalDiff = testSizeValue;
                                }
                                j++;
                                continue;
                            }
                            // When the checked side is below the lower bound, control falls after
                            // this log to the end of the loop body, which stops searching this
                            // preview. Pictures come largest first, so the remaining ones have no
                            // larger area.
                            char logKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 49422);
                            int logLength = 36 - TextUtils.getTrimmedLength("");
                            int logOffset = View.MeasureSpec.getMode(0) + 248;
                            Object[] logDecoded = new Object[1];
                            decodeString(logKey, logLength, logOffset, logDecoded);
                            Timber.d(((String) logDecoded[0]).intern(), minimumSize);
                        } else {
                            // With preferHiddenNavigation, ratio and bounds are ignored. The
                            // current picture, which is the largest because j is still 0, is
                            // paired with this preview and the loop then stops.
                            char pictureKey = (char) Drawable.resolveOpacity(0, 0);
                            int pictureLength = 88 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int pictureOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                    + 51;
                            Object[] pictureDecoded = new Object[1];
                            decodeString(pictureKey, pictureLength, pictureOffset, pictureDecoded);
                            Timber.d(((String) pictureDecoded[0]).intern(), validPictureSize.width,
                                    validPictureSize.height);
                            validSizePairs.add(new SizePair(previewSize, validPictureSize));
                        }
                    }
                    // Clearing validPictureSize keeps the check below from adding a pair that was
                    // never accepted, or adding the preferHiddenNavigation pair a second time.
                    validPictureSize = null;
                    break;
                }
                // Only the break taken after a within-bounds hit leaves validPictureSize non-null
                // here.
                if (validPictureSize != null) {
                    validSizePairs.add(new SizePair(previewSize, validPictureSize));
                }
            }
        }

        // When no preview qualified, the single fallback pair is used so that selectBestSize
        // always has a candidate.
        if (validSizePairs.isEmpty()) {
            char key = (char) ExpandableListView.getPackedPositionGroup(0L);
            int length = 101 - (android.os.Process.myPid() >> 22);
            int offset = TextUtils.indexOf("", "") + 340;
            Object[] decoded = new Object[1];
            decodeString(key, length, offset, decoded);
            Timber.w(((String) decoded[0]).intern());
            validSizePairs.add(new SizePair(optimalPreviewSize, optimalPictureSize));
        }

        // The fallback sizes are logged even when they were not used.
        long threadTime = SystemClock.currentThreadTimeMillis();
        char previewKey = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        int previewLength = 38 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int previewOffset = 442 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] previewDecoded = new Object[1];
        decodeString(previewKey, previewLength, previewOffset, previewDecoded);
        Timber.d(((String) previewDecoded[0]).intern(), optimalPreviewSize.width,
                optimalPreviewSize.height);
        char pictureKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int pictureLength = 37 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
        int pictureOffset = TextUtils.getOffsetBefore("", 0) + 479;
        Object[] pictureDecoded = new Object[1];
        decodeString(pictureKey, pictureLength, pictureOffset, pictureDecoded);
        Timber.d(((String) pictureDecoded[0]).intern(), optimalPictureSize.width,
                optimalPictureSize.height);

        // The pairs are in descending preview area, and each preview appears at most once.
        return validSizePairs;
    }

    /**
     * Comparator for preview sizes. The selectors sum to 1, so dispatch takes its area-comparison
     * path, and its boxed Integer is unboxed here.
     */
    private static int comparePreviewSizes(final Camera.Size sizeA, final Camera.Size sizeB) {
        return ((Integer) dispatch(new Object[]{sizeA, sizeB}, -140086835, 140086836,
                (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Descending-area comparator returning area(sizeB) - area(sizeA). For example, 4000x3000
     * against 1920x1080 gives 2073600 - 12000000 < 0, placing 4000x3000 first.
     */
    private static int comparePictureAreas(final Camera.Size sizeA, final Camera.Size sizeB) {
        int counter = flowCounter = (flowState + 27) % 128;
        int difference = (sizeB.width * sizeB.height) - (sizeA.width * sizeA.height);
        flowState = (counter + 29) % 128;
        return difference;
    }

    /**
     * Picks one pair for a target preview of minWidth x minHeight. With preferHiddenNavigation it
     * returns, in list order, an exact preview match, else the first preview exceeding neither
     * side, else the first pair not exceeding both sides. Otherwise it scores pairs whose aspect
     * ratio is within 0.12 of the target, weighting size and shape equally. If none qualifies, it
     * scores every pair with shape weighted 0.7. Every score is positive, so null results only
     * from an empty list.
     */
    private static SizePair selectBestSize(
            List<SizePair> validSizePairs,
            int minWidth,
            int minHeight,
            float sizeBias,
            boolean preferHiddenNavigation
    ) {
        char key = (char) TextUtils.getTrimmedLength("");
        int length = 32 - Drawable.resolveOpacity(0, 0);
        int offset = View.getDefaultSize(0, 0) + 683;
        Object[] decoded = new Object[1];
        decodeString(key, length, offset, decoded);
        Timber.d(((String) decoded[0]).intern(), minWidth, minHeight);
        if (preferHiddenNavigation) {
            // keep only the exact matches
            List<SizePair> sizes = new ArrayList<>(validSizePairs);
            for (int i = 0; i < sizes.size(); i++) {
                SizePair pair = sizes.get(i);
                if (pair.previewSize().width != minWidth
                        || pair.previewSize().height != minHeight) {
                    // Removing at i and then decrementing i re-examines the element that shifted
                    // into slot i, so consecutive mismatches are not skipped.
                    sizes.remove(i);
                    i--;
                }
            }

            // The list is in descending preview area, so get(0) is the first exact match in that
            // order.
            if (!sizes.isEmpty()) {
                char exactKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 61805);
                int exactLength = 35 - View.resolveSize(0, 0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int exactOffset = 716 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] exactDecoded = new Object[1];
                decodeString(exactKey, exactLength, exactOffset, exactDecoded);
                Timber.d(((String) exactDecoded[0]).intern(),
                        sizes.get(0).previewSize.width,
                        sizes.get(0).previewSize.height);
                return sizes.get(0);
            }

            // keep only the sizes that fit into the bounds
            sizes = new ArrayList<>(validSizePairs);
            for (int i = 0; i < sizes.size(); i++) {
                SizePair pair = sizes.get(i);
                // A pair fits when neither preview side exceeds the target: for a 1920x1080
                // target, 1280x720 fits and 1920x1200 does not. get(0) is then the largest fitting
                // preview.
                if (pair.previewSize().width > minWidth || pair.previewSize().height > minHeight) {
                    sizes.remove(i);
                    i--;
                }
            }

            if (!sizes.isEmpty()) {
                char fitKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 59638);
                int fitLength = 35 - (android.os.Process.myTid() >> 22);
                int fitOffset = 750 - (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] fitDecoded = new Object[1];
                decodeString(fitKey, fitLength, fitOffset, fitDecoded);
                Timber.d(((String) fitDecoded[0]).intern(),
                        sizes.get(0).previewSize.width,
                        sizes.get(0).previewSize.height);
                return sizes.get(0);
            }

        }
        // The integer sides are divided as floats, for example 1920 / 1080 ≈ 1.778.
        float targetRatio = (float) minWidth / minHeight;
        float fallbackMaxScore = 0.0F;
        SizePair standardSizePair = null;
        float standardMinDiff = 0.0F;
        for (SizePair sizePair : validSizePairs) {
            Camera.Size previewSize = sizePair.previewSize();
            int width = previewSize.width;
            // A preview is skipped only when both sides exceed the target, so one oversized side
            // alone keeps it in the running.
            if (width > minWidth) {
                flowState = (flowCounter + 37) % 128;
                if (previewSize.height > minHeight) {
                    continue;
                }
            }
            // With preferHiddenNavigation this point is reached only when no exact or fitting
            // preview exists. The first pair not skipped above is returned without scoring.
            if (preferHiddenNavigation) {
                char pairKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 336);
                float maxVolume = AudioTrack.getMaxVolume();
                int pairLength = 39 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int pairOffset = 784 - TextUtils.indexOf("", '0');
                Object[] pairDecoded = new Object[1];
                decodeString(pairKey, pairLength, pairOffset, pairDecoded);
                Timber.d(((String) pairDecoded[0]).intern(),
                        sizePair.previewSize.width,
                        sizePair.previewSize.height);
                int counter = flowState + 111;
                flowCounter = counter % 128;
                if (counter % 2 != 0) {
                    int unreachable = 92 / 0;
                }
                return sizePair;
            }
            // This ratio is compared with the target ratio below.
            double aspectRatio = (double) width / previewSize.height;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char ratioKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int ratioLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 34;
            int ratioOffset = TextUtils.getTrimmedLength("") + 823;
            Object[] ratioDecoded = new Object[1];
            decodeString(ratioKey, ratioLength, ratioOffset, ratioDecoded);
            Timber.d(((String) ratioDecoded[0]).intern(), previewSize.width, previewSize.height);
            // The tolerance is the float 0.12 widened to double. Against a 1920x1080 target, a
            // 1280x720 preview (1.778) passes and 640x480 (1.333) does not.
            if (!(Math.abs(aspectRatio - targetRatio) > 0.11999999731779099)) {
                float currentDiff = computeFitScore(previewSize.width, previewSize.height, minWidth, minHeight, 0.5F,
                        0.5F);
                char scoreKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int scoreLength = TextUtils.indexOf("", '0', 0) + 50;
                int scoreOffset = Color.red(0) + 858;
                Object[] scoreDecoded = new Object[1];
                decodeString(scoreKey, scoreLength, scoreOffset, scoreDecoded);
                Timber.d(((String) scoreDecoded[0]).intern(), currentDiff);
                // Scores start from 0 and must be strictly greater, so among equal scores the
                // earlier, larger preview wins.
                if (currentDiff > standardMinDiff) {
                    standardMinDiff = currentDiff;
                    standardSizePair = sizePair;
                }
            }
        }

        // When no preview had a close aspect ratio, every pair is rescored with weight 0.3 for
        // size and 0.7 for shape, so shape counts more than area.
        if (standardSizePair == null) {
            char fallbackKey = (char) (30031 - (ViewConfiguration.getTapTimeout() >> 16));
            int fallbackLength = 54 - View.resolveSize(0, 0);
            int fallbackOffset = 907 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] fallbackDecoded = new Object[1];
            decodeString(fallbackKey, fallbackLength, fallbackOffset, fallbackDecoded);
            Timber.w(((String) fallbackDecoded[0]).intern());
            for (SizePair sizePair : validSizePairs) {
                Camera.Size previewSize = sizePair.previewSize();
                float currentDiff = computeFitScore(previewSize.width, previewSize.height, minWidth, minHeight, 0.3F,
                        0.7F);
                char scoreKey = (char) (43621 - TextUtils.indexOf("", "", 0, 0));
                int scoreLength = Color.alpha(0) + 44;
                int scoreOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 990;
                Object[] scoreDecoded = new Object[1];
                decodeString(scoreKey, scoreLength, scoreOffset, scoreDecoded);
                Timber.d(((String) scoreDecoded[0]).intern(), previewSize.width, previewSize.height,
                        currentDiff);

                if (currentDiff > fallbackMaxScore) {
                    fallbackMaxScore = currentDiff;
                    standardSizePair = sizePair;
                }
            }
        }
        int counter = flowCounter + 7;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return standardSizePair;
    }

    /**
     * Reads the sensor mounting angle with Camera.getCameraInfo and brings it into 0..359. A
     * back-facing angle gets 360 added first, so (90 + 360) % 360 = 90 and (-90 + 360) % 360 =
     * 270.
     */
    private static int getCameraOrientation(int cameraId, int displayRotation) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int counter = flowCounter + 19;
            flowState = counter % 128;
            if (counter % 2 == 0) {
                return cameraInfo.orientation % 31672;
            }
            return cameraInfo.orientation % 360;
        }
        // back-facing
        int result = (cameraInfo.orientation + 360) % 360;
        int counter = flowCounter + 87;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            int unreachable = 73 / 0;
        }
        return result;
    }

    /**
     * Whether the camera's picture stands upright on the display (the fixed-width
     * preview asks it).
     */
    public static boolean isPortrait(orientation.CameraOrientationUtil constants) {
        // Delegates to isSwappedRotation with the rotation that the constants object reports.
        return isSwappedRotation(constants.getCameraRotation());
    }

    /**
     * Returns true for 270, and for 90 when flowState + 69 is even. Angles such as 0 or 180 give
     * false. A true result makes callers trade width and height.
     */
    public static boolean isSwappedRotation(int cameraOrientation) {
        int state = CameraPreviewUtils.flowState;
        int counter = state + 69;
        flowCounter = counter % 128;
        if ((counter % 2 != 0 ? cameraOrientation != 102 : cameraOrientation != 90) && cameraOrientation != 270) {
            state += 51;
            flowCounter = state % 128;
            if (state % 2 != 0) {
                int unreachable = 50 / 0;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns a score in (0, scaleWeight + ratioWeight] for positive sides. The size term is
     * scaleWeight divided by the larger-over-smaller area ratio, and the shape term is ratioWeight
     * divided by the larger-over-smaller aspect ratio, so an exact match scores the full sum. With
     * weights 0.5/0.5 and target 1920x1080, 1280x720 has area ratio 2.25 and the same shape,
     * scoring 0.5 / 2.25 + 0.5 ≈ 0.722.
     */
    private static float computeFitScore(
            int width,
            int height,
            int minWidth,
            int minHeight,
            float scaleWeight,
            float ratioWeight
    ) {
        int counter = flowCounter;
        flowState = (counter + 93) % 128;
        float targetRatio = (float) minWidth / minHeight;

        float candidateArea = width * height;

        float candidateRatio = (float) width / height;
        float targetArea = minWidth * minHeight;
        float sizeScore = 1.0F / (candidateArea > targetArea ? candidateArea / targetArea : targetArea / candidateArea)
                * scaleWeight;

        float fitScore;
        // Dividing the larger ratio by the smaller keeps fitScore at 1 or more, so wider and
        // narrower candidates are penalized alike.
        if (candidateRatio > targetRatio) {
            counter += 125;
            flowState = counter % 128;
            int parity = counter % 2;
            fitScore = candidateRatio / targetRatio;
        } else {
            fitScore = targetRatio / candidateRatio;
        }

        return sizeScore + 1.0F / fitScore * ratioWeight;
    }

    /**
     * Returns true when the camera's supported focus modes contain a mode name produced by
     * decodeString. A null list from getSupportedFocusModes falls through to the false result.
     */
    public static boolean isRequiredFocusModeSupported(Camera camera) {
        List<String> supportedFocusModes = camera.getParameters().getSupportedFocusModes();
        if (supportedFocusModes != null) {
            int counter = flowState + 91;
            flowCounter = counter % 128;
            // The parity of flowState + 91 only chooses the key, length and offset. The decoded
            // name is matched with List.contains, that is by equals.
            if (counter % 2 != 0) {
                char key = (char) ViewConfiguration.getMaximumFlingVelocity();
                int length = Color.alpha(1) + 5;
                int offset = 943 / (ViewConfiguration.getKeyRepeatTimeout() >>> 26);
                Object[] decoded = new Object[1];
                decodeString(key, length, offset, decoded);
                if (supportedFocusModes.contains(((String) decoded[0]).intern())) {
                    return true;
                }
            } else {
                char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int length = 4 - Color.alpha(0);
                int offset = 1034 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] decoded = new Object[1];
                decodeString(key, length, offset, decoded);
                if (supportedFocusModes.contains(((String) decoded[0]).intern())) {
                    return true;
                }
            }
        }
        int counter = flowState + 51;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Defers the scale computation until previewScaleView has been laid out, then passes one scale
     * value to finalScaleConsumer.
     */
    public static void addPreviewScaleListener(
            @NonNull View previewScaleView,
            @NonNull CameraPreview cameraPreview,
            @NonNull Consumer<Float> finalScaleConsumer
    ) {
        previewScaleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener keeps its own counters, separate from the flowCounter and flowState of
            // CameraPreviewUtils.
            private static int flowCounter;
            private static int flowState = 1;

            @Override
            public void onGlobalLayout() {
                flowCounter = (flowState + 111) % 128;
                // Removing the listener first makes it run for a single layout pass, so later
                // layouts do not call the consumer again.
                previewScaleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float scaleValue = 0.55f;
                int cameraPreviewPaddingHorizontal = previewScaleView.getPaddingLeft() + previewScaleView.getPaddingRight();
                // The usable width is the measured width minus horizontal padding, times 0.55. A
                // 1000 px view with 20 px padding per side gives 960 × 0.55 = 528.
                float parentWidth = (previewScaleView.getMeasuredWidth() - cameraPreviewPaddingHorizontal) * scaleValue;
                int rotation = cameraPreview.getCameraRotation();
                float previewContentWidth;
                int dimension;
                // For a swapped rotation the preview height serves as the content width; otherwise
                // the preview width does.
                if (CameraPreviewUtils.isSwappedRotation(rotation)) {
                    int counter = flowState + 85;
                    flowCounter = counter % 128;
                    if (counter % 2 != 0) {
                        previewContentWidth = cameraPreview.getPreviewSize().height;
                        int unreachable = 25 / 0;
                    } else {
                        dimension = cameraPreview.getPreviewSize().height;
                        previewContentWidth = dimension;
                    }
                } else {
                    dimension = cameraPreview.getPreviewSize().width;
                    previewContentWidth = dimension;
                }
                // previewContentWidth cancels in the first term, leaving parentWidth /
                // (cameraPreviewScale × cameraScale), capped at 90% of the content width. With
                // 528, scales 1 and 1.2, and a content width of 1080, the result is min(440, 972)
                // = 440. A zero scale product or content width makes the float result non-finite.
                float newPreviewScale = Math.min(parentWidth * previewContentWidth
                                / (cameraPreview.getCameraPreviewScale() * previewContentWidth
                                * cameraPreview.getCameraScale()),
                        previewContentWidth * 0.9f);

                finalScaleConsumer.accept(newPreviewScale);
                flowCounter = (flowState + 23) % 128;
            }
        });
        int counter = flowState + 21;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            int unreachable = 67 / 0;
        }
    }

    /**
     * Installs an empty name table and sets nameSeed to 1. decodeName reads its deltas from
     * nameTable, and the helper lookups derive name keys from nameSeed - 1. This must therefore
     * run before the first decodeString call, as the static initializer ensures.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 1;
    }

    /**
     * Decodes a run of the encoded character table through reflectively resolved helpers.
     */
    private static void decodeString(char key, int length, int offset, Object[] out) {
        // Works in two passes over one DecodeCursor. The first pass fills values[position] from
        // encodedChars for each position below length; the second narrows each value to a char and
        // builds out[0]. Apart from the resets to 0, nothing here changes cursor.index, so each
        // pass relies on the reflective advance call to move the cursor and end the loop. Any
        // failure is rethrown unchecked.
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.index = 0;
            // decodeCounter is set once here and never changed in the loop. Every position of one
            // call therefore takes the same branch, reading either backward (offset - position) or
            // forward (offset + position).
            decodeCounter = (decodeState + 1) % 128;
            Throwable failure;
            while (true) {
                int position = cursor.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int charPosition = cursor.index;
                        if (charPosition >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The narrowing cast keeps only the low 16 bits of each decoded long.
                        chars[charPosition] = (char) (int) values[charPosition];
                        try {
                            // The advance method is called statically with a null receiver and
                            // gets the cursor as both arguments.
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // Resolved methods are stored in ReflectionCache.methodCache under
                            // fixed integer keys. The class lookup and decodeName run only on a
                            // cache miss, and later calls reuse the stored Method.
                            Map methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-788874457);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class advanceClass = (Class) ReflectionCache.loadClass(1653
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (android.os.Process.myTid() >> 22) + 19, (char) Drawable.resolveOpacity(0, 0));
                                int seed = nameSeed;
                                byte nameKey = (byte) (seed - 1);
                                Object[] name = new Object[1];
                                decodeName(nameKey, (byte) nameKey, (byte) seed, name);
                                method = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                                methodCache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int branchCounter = decodeCounter + 47;
                decodeState = branchCounter % 128;
                if (branchCounter % 2 == 0) {
                    // Backward read: position 0 uses encodedChars[offset], position 1 uses
                    // encodedChars[offset - 1], and so on. offset must be at least length - 1 to
                    // stay in range.
                    char encoded = encodedChars[offset - position];
                    Map methodCache;
                    Long mixed;
                    try {
                        Object[] mixArgs = {(int) encoded};
                        methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(1653686683);
                        if (method == null) {
                            Class mixClass = (Class) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0)
                                    + 1653, 19 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) (-1 - ImageFormat.getBitsPerPixel(0)));
                            byte nameKey = (byte) (nameSeed - 1);
                            byte nameLength = (byte) nameKey;
                            Object[] name = new Object[1];
                            decodeName(nameKey, nameLength, (byte) nameLength, name);
                            method = mixClass.getMethod((String) name[0], int.class);
                            methodCache.put(1653686683, method);
                        }
                        // The mix helper turns the encoded char into a Long, which becomes the
                        // first argument of the decode helper.
                        mixed = (Long) ((Method) method).invoke(null, mixArgs);
                        mixed.longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long index = cursor.index;
                    long keyValue = decodeKey;
                    long result;
                    try {
                        // Arguments go by index: the mixed value, the current cursor index,
                        // decodeKey, and the key char widened to int. The parameter types must
                        // list them in the same order: long, long, long, int.
                        Object[] decodeArgs = new Object[4];
                        decodeArgs[3] = (int) key;
                        decodeArgs[2] = keyValue;
                        decodeArgs[1] = index;
                        decodeArgs[0] = mixed;
                        Object method = methodCache.get(1765306391);
                        if (method == null) {
                            int classId = 2466 - KeyEvent.normalizeMetaState(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class decodeClass = (Class) ReflectionCache.loadClass(classId,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 44,
                                    (char) (35594 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = decodeClass.getMethod("", parameterTypes);
                            methodCache.put(1765306391, method);
                        }
                        result = (Long) ((Method) method).invoke(null, decodeArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The result is stored at the position read before the calls; the advance call
                    // that follows is what moves to the next position.
                    values[position] = result;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        Object method = methodCache.get(-788874457);
                        if (method == null) {
                            Class advanceClass = (Class) ReflectionCache.loadClass(1652
                                    - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 20, (char) TextUtils.indexOf("", "", 0));
                            int seed = nameSeed;
                            byte nameKey = (byte) (seed - 1);
                            Object[] name = new Object[1];
                            decodeName(nameKey, (byte) nameKey, (byte) seed, name);
                            method = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                            methodCache.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    // Forward read: position p uses encodedChars[offset + p], so offset + length
                    // must not exceed the 1038 chars of the table.
                    char encoded = encodedChars[offset + position];
                    Map methodCache;
                    Long mixed;
                    try {
                        Object[] mixArgs = {(int) encoded};
                        methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(1653686683);
                        if (method == null) {
                            Class mixClass = (Class) ReflectionCache.loadClass(1652 - Color.red(0),
                                    19 - (android.os.Process.myPid() >> 22), (char) View.MeasureSpec.getSize(0));
                            byte nameKey = (byte) (nameSeed - 1);
                            byte nameLength = (byte) nameKey;
                            Object[] name = new Object[1];
                            decodeName(nameKey, nameLength, (byte) nameLength, name);
                            method = mixClass.getMethod((String) name[0], int.class);
                            methodCache.put(1653686683, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, mixArgs);
                        mixed.longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long index = cursor.index;
                    long keyValue = decodeKey;
                    long result;
                    try {
                        Object[] decodeArgs = new Object[4];
                        decodeArgs[3] = (int) key;
                        decodeArgs[2] = keyValue;
                        decodeArgs[1] = index;
                        decodeArgs[0] = mixed;
                        Object method = methodCache.get(1765306391);
                        if (method == null) {
                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class decodeClass = (Class) ReflectionCache.loadClass(2466
                                    - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 45,
                                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 35594));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = decodeClass.getMethod("", parameterTypes);
                            methodCache.put(1765306391, method);
                        }
                        result = (Long) ((Method) method).invoke(null, decodeArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    values[position] = result;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        Object method = methodCache.get(-788874457);
                        if (method == null) {
                            int classId = 1652 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class advanceClass = (Class) ReflectionCache.loadClass(classId, classLength,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            int seed = nameSeed;
                            byte nameKey = (byte) (seed - 1);
                            Object[] name = new Object[1];
                            decodeName(nameKey, (byte) nameKey, (byte) seed, name);
                            method = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                            methodCache.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException. Throwing the
            // cause surfaces the helper's own exception; otherwise the reflective error itself is
            // thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave this method even though it declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds a reflective member name from the name table.
     */
    private static void decodeName(byte keyByte, short lengthKey, int seedKey, Object[] out) {
        // Builds 1 - 4 × lengthKey bytes. With a non-null table, the first byte is 101 - 3 ×
        // seedKey, and each later byte subtracts the next nameTable delta, starting at index 4 - 4
        // × keyByte. With length 1 the loop returns after the first byte without reading the
        // table. String(byte[], int) with hibyte 0 makes each byte the low 8 bits of its char.
        int index = 4 - keyByte * 4;
        int value = 101 - seedKey * 3;
        int length = 1 - lengthKey * 4;
        byte[] table = nameTable;
        byte[] bytes = new byte[length];
        int position;
        if (table == null) {
            int previous = index;
            index++;
            value = previous + -length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += -delta;
            position = next;
        }
    }

    /**
     * The unchecked cast to the inferred type variable lets any Throwable escape without a throws
     * clause. The method never returns normally; its RuntimeException return type lets callers
     * write throw sneakyThrow(e) so flow analysis sees a throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds one preview size and the picture size paired with it, both set only by the
     * constructor. previewSize is package-visible and is read directly in the log calls of
     * selectBestSize, while other code uses the accessors.
     */
    public static class SizePair {
        /**
         * These counters belong to SizePair and are separate from those of CameraPreviewUtils.
         */
        private static int flowCounter;
        private static int flowState = 1;

        Camera.Size previewSize;
        private Camera.Size pictureSize;

        public SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
            this.previewSize = previewSize;
            this.pictureSize = pictureSize;
        }

        public final Camera.Size previewSize() {
            int counter = flowCounter + 107;
            int state = counter % 128;
            flowState = state;
            Camera.Size previewSize;
            if (counter % 2 == 0) {
                previewSize = this.previewSize;
                int unreachable = 33 / 0;
            } else {
                previewSize = this.previewSize;
            }
            state += 29;
            flowCounter = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            return previewSize;
        }

        public final Camera.Size pictureSize() {
            int counter = flowState + 119;
            flowCounter = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return pictureSize;
        }
    }

    /**
     * This field is declared before the static block, so its null initializer runs first and the
     * block's initNameTable call then replaces it. Moving the block above these declarations would
     * let the null overwrite the installed table.
     */
    private static byte[] nameTable = null;
    /**
     * decodeName keys are derived from this seed; the reflective lookups pass nameSeed - 1 as key
     * and length input.
     */
    private static int nameSeed;
    /**
     * decodeCounter and decodeState hold parity state for decodeString only, kept apart from
     * flowCounter and flowState.
     */
    private static int decodeCounter;
    private static int decodeState;
    // Counters that drive the opaque branch predicates.
    private static int flowCounter;
    private static int flowState;
    // Encoded character table of the obfuscated strings.
    private static char[] encodedChars;
    /**
     * decodeKey is passed unchanged as the third argument of every decode-helper call.
     */
    private static long decodeKey;

    static {
        try {
            // Order matters here: nameSeed is set to 0 and then to 1 by initNameTable, and every
            // table and counter is set before anything in the class can call decodeString.
            nameSeed = 0;
            initNameTable();
            decodeCounter = 0;
            decodeState = 1;
            flowCounter = 0;
            flowState = 1;
            char[] chars = new char[1038];
            // Each char is formed from two consecutive ISO-8859-1 bytes of the literal, high byte
            // first, because a wrapped ByteBuffer is big-endian by default.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1038);
            encodedChars = chars;
            decodeKey = 3335153184631464329L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
