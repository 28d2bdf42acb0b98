package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SDK's text field, as its layouts declare it.
 */
public class IncodeEditText extends AppCompatEditText {
    public IncodeEditText(Context context) {
        super(context);
    }

    public IncodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
