package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads, scales, turns, stores and encodes the pictures the screens take.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the picture, shrunk by a power of two while it stays at least the given size.
     */
    public static Bitmap decodeByteArray(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static File saveBitmapToFile(Bitmap bitmap, File directory, String fileName) {
        return saveBitmapToFile(bitmap, new File(directory, fileName));
    }

    public static File saveBitmapToFile(Bitmap bitmap, File file) {
        return saveBitmapToFile(bitmap, file, 100);
    }

    /**
     * Stores the picture as a JPEG of the given quality.
     */
    public static File saveBitmapToFile(Bitmap bitmap, File file, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    public static Bitmap getBitmapFromFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * The picture as a JPEG in Base64, as the server takes it.
     */
    public static String getBase64FromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // the picture a camera screen keeps for the screens after it, under the screen's
    // name, until the screen is destroyed
    private static final java.util.Map<String, Bitmap> memoryLeakProtectedBitmaps = new java.util.HashMap<>();

    public static synchronized void putMemoryLeakProtectedBitmap(String owner, Bitmap bitmap) {
        memoryLeakProtectedBitmaps.put(owner, bitmap);
    }

    public static synchronized void deleteMemoryLeakProtectedBitmap(String owner) {
        memoryLeakProtectedBitmaps.remove(owner);
    }
}
