package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The SDK's image view, as its layouts declare it.
 */
public class IncodeImageView extends AppCompatImageView {
    public IncodeImageView(Context context) {
        super(context);
    }

    public IncodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
