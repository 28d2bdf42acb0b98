package com.telrofen.welcome_sdk.commons.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private Typeface spanTypeface;

    private static void applyTypeface(Paint paint, Typeface typeface) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }
        // Styles the old typeface had but the new one lacks are emulated on the paint
        int fake = oldStyle & (~typeface.getStyle());
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    /**
     * Apply custom type face to a Paint
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.spanTypeface);
    }

    /**
     * Apply custom type face to a Paint
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.spanTypeface);
    }


    protected CustomTypefaceSpan(Typeface typeface) {
        super((String) null);
        this.spanTypeface = typeface;
    }
}
