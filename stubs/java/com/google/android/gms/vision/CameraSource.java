// Stand-in for Play services' vision CameraSource (com.google.android.gms:play-services-vision is not served; the
// host has no camera): once started, it hands its detector the picture the camera sees, as a frame of the
// requested preview size. What the camera sees is {@link #setPicture} (nothing until a picture is set).
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.util.Size;
import android.view.SurfaceHolder;
import java.io.IOException;
import java.nio.ByteBuffer;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;
    public static final String FLASH_MODE_OFF = "off";
    public static final String FLASH_MODE_TORCH = "torch";

    private static Bitmap picture;

    private final Detector<?> detector;
    private final Size previewSize;
    private boolean started;

    private CameraSource(Detector<?> detector, Size previewSize) {
        this.detector = detector;
        this.previewSize = previewSize;
    }

    /** What the camera sees from now on; null for nothing. */
    public static synchronized void setPicture(Bitmap seen) {
        picture = seen;
    }

    /** The host's camera has no flash: always off. */
    public String getFlashMode() {
        return FLASH_MODE_OFF;
    }

    public Size getPreviewSize() {
        return started ? previewSize : null;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        started = true;
        Bitmap seen;
        synchronized (CameraSource.class) {
            seen = picture;
        }
        if (seen != null) {
            detector.receiveFrame(frameOf(Bitmap.createScaledBitmap(seen, previewSize.getWidth(), previewSize.getHeight(), true)));
        }
        return this;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
    }

    private static Frame frameOf(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] data = new byte[width * height * 3 / 2];
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            data[i] = (byte) ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000);
        }
        return new Frame.Builder().setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21).build();
    }

    public static class Builder {
        private final Detector<?> detector;
        private int width = 1024;
        private int height = 768;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, new Size(width, height));
        }
    }
}
