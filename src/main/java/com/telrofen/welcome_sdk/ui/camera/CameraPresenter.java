package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.BaseModulePresenter;
import com.telrofen.welcome_sdk.ui.BaseView;

import io.reactivex.Observable;

/**
 * Base of the camera screens' presenters: it holds the repository, decides whether preview frames
 * are processed, keeps the scale between the preview on screen and the camera's frames, and judges
 * a frame's brightness and sharpness.
 */
public abstract class CameraPresenter extends BaseModulePresenter implements CameraContract.Presenter {

    private final IncodeWelcomeRepository repository;
    private volatile boolean processingEnabled = true;
    /**
     * Camera frame pixels per pixel of the preview on screen, along the cropped side.
     */
    protected float previewScaleFactor = 1.0F;

    protected CameraPresenter(BaseView view, IncodeWelcomeRepository repository) {
        super(view);
        this.repository = repository;
    }

    public IncodeWelcomeRepository getRepository() {
        return repository;
    }

    public void enableProcessing(boolean enabled) {
        processingEnabled = enabled;
    }

    public boolean isProcessingEnabled() {
        return processingEnabled;
    }

    public boolean skipProcessingFrame() {
        return !processingEnabled;
    }

    /**
     * The screen's size in pixels, the long side first when the camera lies in landscape.
     */
    public Point getDesiredPreviewSize(boolean landscape) {
        DisplayMetrics metrics = getMView().getContext().getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return landscape ? new Point(longSide, shortSide) : new Point(shortSide, longSide);
    }

    public void onCameraSizeParamsChanged(int previewWidth, int previewHeight, int width, int height,
            CropUtils.CropDimension cropDimension, int sizeParamsOption) {
        if (cropDimension == CropUtils.CropDimension.HEIGHT) {
            previewScaleFactor = height > 0 ? previewHeight / (float) height : 1.0F;
        } else {
            previewScaleFactor = width > 0 ? previewWidth / (float) width : 1.0F;
        }
    }

    /**
     * Each preview frame the screen streams, handed on while processing is enabled.
     */
    public Observable<Object> processPreviewFrame(Observable<Bitmap> frames, Runnable onResult) {
        return frames.filter(frame -> !skipProcessingFrame()).map(frame -> (Object) frame);
    }

    /**
     * A picture the screen took; the screens that take pictures handle it.
     */
    public void onPictureTaken(Bitmap bitmap) {
    }

    public void onDetectionError(Throwable throwable) {
    }

    public void handleUnsafeEnvironment(Throwable throwable) {
    }

    /**
     * Too dark when the frame's mean luminance (0 to 255) lies below the threshold.
     */
    public boolean isTooDark(Bitmap bitmap, float threshold) {
        int step = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 64);
        long sum = 0;
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                sum += luminance(bitmap.getPixel(x, y));
                count++;
            }
        }
        return count == 0 || sum / (float) count < threshold;
    }

    public boolean isBlurred(Bitmap bitmap) {
        return isBlurred(bitmap, 350.0F);
    }

    /**
     * Blurred when the variance of the frame's Laplacian lies below the threshold: a sharp picture
     * has strong edges.
     */
    public boolean isBlurred(Bitmap bitmap, float threshold) {
        int step = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 128);
        double sum = 0;
        double sumOfSquares = 0;
        int count = 0;
        for (int y = step; y < bitmap.getHeight() - step; y += step) {
            for (int x = step; x < bitmap.getWidth() - step; x += step) {
                int laplacian = luminance(bitmap.getPixel(x - step, y)) + luminance(bitmap.getPixel(x + step, y))
                        + luminance(bitmap.getPixel(x, y - step)) + luminance(bitmap.getPixel(x, y + step))
                        - 4 * luminance(bitmap.getPixel(x, y));
                sum += laplacian;
                sumOfSquares += (double) laplacian * laplacian;
                count++;
            }
        }
        if (count == 0) {
            return true;
        }
        double mean = sum / count;
        return sumOfSquares / count - mean * mean < threshold;
    }

    private static int luminance(int color) {
        return (299 * ((color >> 16) & 0xFF) + 587 * ((color >> 8) & 0xFF) + 114 * (color & 0xFF)) / 1000;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    // the face checks of the video selfie's selfie step, on what the recognition
    // kit's attribute detector reads on the face (each attribute from 0 to 1); with no detector loaded,
    // or nothing read, no check fails
    private static final float FACE_ATTRIBUTE_THRESHOLD = 0.5F;

    public com.telrofen.recogkitandroid.FaceAttributes detectFaceAttributes(
            com.telrofen.welcome_sdk.commons.RecogManager recogManager, Bitmap bitmap,
            com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils.FaceLandmarksState landmarks) {
        com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid kit = recogManager.getFaceAttributesDetectorKit();
        if (kit == null) {
            return null;
        }
        try {
            return kit.detect(bitmap, landmarks.leftEye, landmarks.rightEye);
        } catch (com.telrofen.recogkitandroid.RecogKitProcessException e) {
            return null;
        }
    }

    public boolean faceHasLenses(com.telrofen.recogkitandroid.FaceAttributes attributes) {
        return attributes != null && attributes.lenses > FACE_ATTRIBUTE_THRESHOLD;
    }

    public boolean faceHasMask(com.telrofen.recogkitandroid.FaceAttributes attributes) {
        return attributes != null && attributes.mask > FACE_ATTRIBUTE_THRESHOLD;
    }

    public boolean faceHasClosedEyes(com.telrofen.recogkitandroid.FaceAttributes attributes,
            com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils.FaceLandmarksState landmarks) {
        return attributes != null && landmarks.recognitionLandmarksDetected()
                && attributes.leftEyeClosed > FACE_ATTRIBUTE_THRESHOLD
                && attributes.rightEyeClosed > FACE_ATTRIBUTE_THRESHOLD;
    }
}
