/*
 * A drop-down with AppCompatSpinner's behaviour and nothing added. Both constructors only pass
 * their arguments on.
 */
package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The SDK's drop-down, as its layouts declare it.
 */
public class IncodeSpinner extends AppCompatSpinner {
    public IncodeSpinner(Context context) {
        super(context);
    }

    public IncodeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
