package com.telrofen.welcome_sdk.ui.camera;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import orientation.CameraOrientationUtil;

/**
 * The camera's live picture on a camera screen: a surface the size of the camera's preview, and
 * the rotation and scales the screens fit their overlays to.
 */
public class CameraPreview extends FrameLayout {

    /**
     * Told where the preview was laid out and at which camera size.
     */
    public interface OnLayoutCameraPreviewListener {
        void layoutCameraPreview(int width, int height, int previewWidth, int previewHeight);
    }

    /**
     * Told the size the camera's picture is scaled to on screen and the camera size it shows.
     */
    public interface PreviewLayoutListener {
        void onPreviewLayoutChanged(int width, int height, int previewWidth, int previewHeight);
    }

    protected final CameraContract.View cameraView;
    protected final CameraContract.Presenter cameraPresenter;
    protected final Camera camera;
    protected final SurfaceView previewSurface;
    protected Camera.Size previewSize;
    protected int previewWidth;
    protected int previewHeight;
    protected float offsetX;
    protected float offsetY;
    protected float scale = 1f;
    protected final List<OnLayoutCameraPreviewListener> layoutListeners = new ArrayList<>();
    protected PreviewLayoutListener previewLayoutListener = (width, height, previewWidth, previewHeight) -> { };
    /**
     * Which of the presenter's size parameters the preview's size changes report.
     */
    protected int sizeParamsOption;
    /**
     * The camera's rotation against the display, as the preview was set up with it.
     */
    protected final CameraOrientationUtil constants;

    /**
     * The segment, gradient, colour, flash and blink arguments set up the detection frame the
     * screens draw over the preview; the preview itself keeps none of them.
     */
    public CameraPreview(CameraContract.View cameraView, CameraContract.Presenter presenter, Camera camera,
                         CameraOrientationUtil cameraOrientationUtil, int numRectSegments, int borderGradientSweep,
                         int borderGradientWidth, int topColor, int bottomColor, boolean builtInFlashEnabled,
                         int fillColorNotFound, int fillColorFound, boolean blinkAnimationEnabled) {
        super(cameraView.getContext());
        this.cameraView = cameraView;
        this.cameraPresenter = presenter;
        this.camera = camera;
        this.constants = cameraOrientationUtil;
        this.previewSize = camera.getParameters().getPreviewSize();
        this.previewSurface = new SurfaceView(cameraView.getContext());
        addView(previewSurface);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutCameraPreview(right - left, bottom - top);
    }

    public void layoutCameraPreview(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        previewSurface.layout(0, 0, width, height);
        for (OnLayoutCameraPreviewListener listener : layoutListeners) {
            listener.layoutCameraPreview(width, height, previewSize.width, previewSize.height);
        }
    }

    public void addOnLayoutCameraPreviewListener(OnLayoutCameraPreviewListener listener) {
        layoutListeners.add(listener);
    }

    public int getCameraRotation() {
        return constants.getCameraRotation();
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /** How much the preview is scaled to fill its view. */
    public float getCameraPreviewScale() {
        return previewSize.width == 0 ? 1f : (float) previewWidth / previewSize.width;
    }

    /** The scale the screens apply on top of the preview's own. */
    public float getCameraScale() {
        return scale;
    }

    /**
     * Hands the camera's next preview frame to the listener as a picture.
     */
    public void getSinglePreviewFrame(androidx.core.util.Consumer<android.graphics.Bitmap> listener) {
        camera.setOneShotPreviewCallback((data, frameCamera) -> {
            Camera.Size size = frameCamera.getParameters().getPreviewSize();
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            new android.graphics.YuvImage(data, android.graphics.ImageFormat.NV21, size.width, size.height, null)
                    .compressToJpeg(new android.graphics.Rect(0, 0, size.width, size.height), 90, jpeg);
            listener.accept(android.graphics.BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
        });
    }
}
