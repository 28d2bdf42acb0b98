package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Point;

/**
 * Cropping of camera pictures to the part the screen shows.
 */
public final class CropUtils {

    /**
     * The side of the preview a crop is measured along.
     */
    public enum CropDimension {
        WIDTH,
        HEIGHT
    }

    private CropUtils() {
    }

    /**
     * The size of a width x height frame scaled, keeping its aspect ratio, so that the given side
     * matches the view's; the other side is cropped.
     */
    public static Point computeCropSize(int width, int height, int viewWidth, int viewHeight, CropDimension cropDimension) {
        switch (cropDimension) {
            case WIDTH:
                return new Point(viewWidth, Math.round((float) height * viewWidth / width));
            case HEIGHT:
            default:
                return new Point(Math.round((float) width * viewHeight / height), viewHeight);
        }
    }
}
