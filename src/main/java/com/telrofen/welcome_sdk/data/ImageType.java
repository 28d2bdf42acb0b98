package com.telrofen.welcome_sdk.data;

/**
 * The images the server keeps for an onboarding; each name is the key of its Base64 image in the reply.
 */
public enum ImageType {
    croppedFace,
    croppedIDFace,
    croppedSecondIDFace,
    croppedFrontID,
    croppedBackID;

    /**
     * The file name under which the image is saved in the images directory.
     */
    public static String getImagePath(ImageType imageType) {
        switch (imageType) {
            case croppedFace:
            case croppedIDFace:
            case croppedSecondIDFace:
            case croppedFrontID:
            case croppedBackID:
                return imageType.name() + ".png";
            default:
                return null;
        }
    }
}
