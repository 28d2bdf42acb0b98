package com.telrofen.welcome_sdk.commons.utils;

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
}
