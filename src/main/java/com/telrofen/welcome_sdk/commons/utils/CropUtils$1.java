/*
 * Holds a lookup table that maps each CropUtils.CropDimension ordinal to a case number, WIDTH to 1
 * and HEIGHT to 2, so code can switch on that enum.
 */
package com.telrofen.welcome_sdk.commons.utils;

class CropUtils$1 {
    /**
     * Sized by the enum's constant count; any slot not set below stays 0.
     */
    static final int[] $SwitchMap$com$incode$welcome_sdk$commons$utils$CropUtils$CropDimension = new int[CropUtils.CropDimension.values().length];

    static {
        // NoSuchFieldError is swallowed so that a constant missing at run time leaves its slot at
        // 0 instead of failing class loading.
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$utils$CropUtils$CropDimension[CropUtils.CropDimension.WIDTH.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$utils$CropUtils$CropDimension[CropUtils.CropDimension.HEIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
