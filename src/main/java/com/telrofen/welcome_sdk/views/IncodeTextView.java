package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SDK's text view, as its layouts declare it.
 */
public class IncodeTextView extends AppCompatTextView {
    public IncodeTextView(Context context) {
        super(context);
    }

    public IncodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
