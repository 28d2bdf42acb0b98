/*
 * Builds a table that maps the ordinal of each of five ImageType constants to a case number from 1
 * to 5, so that switch statements over ImageType can branch on small fixed integers.
 */
package com.telrofen.welcome_sdk.data;

/* synthetic */ class ImageType$1 {
    static final /* synthetic */ int[] $SwitchMap$com$incode$welcome_sdk$data$ImageType;
    private static int flowCounter = 1;
    private static int flowCounterAlt;

    static {
        // Sized from values(), so every ordinal is a valid index, and any constant not listed
        // below keeps the default 0.
        int[] iArr = new int[ImageType.values().length];
        $SwitchMap$com$incode$welcome_sdk$data$ImageType = iArr;
        // Each assignment has its own NoSuchFieldError guard, so a constant missing at runtime
        // leaves only its own slot at 0 and the rest are still filled.
        try {
            iArr[ImageType.croppedFace.ordinal()] = 1;
            flowCounter = (flowCounterAlt + 61) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedIDFace.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedSecondIDFace.ordinal()] = 3;
            flowCounterAlt = (flowCounter + 15) % 128;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedFrontID.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$data$ImageType[ImageType.croppedBackID.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
    }
}
