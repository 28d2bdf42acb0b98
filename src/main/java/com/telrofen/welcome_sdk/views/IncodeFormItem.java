package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One field of the SDK's forms, as its layouts declare it.
 */
public class IncodeFormItem extends LinearLayout {
    public IncodeFormItem(Context context) {
        super(context);
    }

    public IncodeFormItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
