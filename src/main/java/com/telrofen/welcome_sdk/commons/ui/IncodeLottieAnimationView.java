package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The SDK's animation view, as its layouts declare it.
 */
public class IncodeLottieAnimationView extends LottieAnimationView {
    public IncodeLottieAnimationView(Context context) {
        super(context);
    }

    public IncodeLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
