package com.pelvinex.checkout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The SDK's text field. It remembers whether its text was filled in for the user (a remembered
 * user name) rather than typed.
 */
public class ClearableEditText extends EditText {
    private boolean prePopulated;

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, String text) {
        super(context);
        setText(text);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text; with the flag set it counts as filled in for the user. */
    public void setPrePopulatedText(boolean prePopulated, CharSequence text) {
        setText(text);
        this.prePopulated = prePopulated;
    }

    public void setPrePopulatedFlag(boolean prePopulated) {
        this.prePopulated = prePopulated;
    }

    public boolean isPrePopulated() {
        return prePopulated;
    }
}
