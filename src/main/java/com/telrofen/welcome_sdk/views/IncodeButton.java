package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The SDK's button, as its layouts declare it.
 */
public class IncodeButton extends AppCompatButton {
    public IncodeButton(Context context) {
        super(context);
    }

    public IncodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
