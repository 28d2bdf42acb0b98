package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A divider line between the SDK's form rows.
 */
public class IncodeDividerView extends View {
    public IncodeDividerView(Context context) {
        super(context);
    }

    public IncodeDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
