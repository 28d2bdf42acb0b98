/*
 * Shrinks a TextView's text size until its text fits the view's measured width, so it needs a
 * measured view.
 */
package com.pelvinex.checkout.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvinex.checkout.VisaActivity;

public final class TextFitter {

    public static void autoSizeText(VisaActivity visaActivity, TextView dynamicTextView) {
        CharSequence text = dynamicTextView.getText();
        float targetWidth = dynamicTextView.getMeasuredWidth();
        float originalTextSize = dynamicTextView.getTextSize();
        float scaledDensity = visaActivity.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize gives pixels but setTextSize(float) takes sp: 42px at scaledDensity 3.0
        // becomes 14sp.
        float scaledPixels = originalTextSize / scaledDensity;
        dynamicTextView.setTextSize(scaledPixels);
        // Shrink the text one step at a time until it fits without ellipsis or reaches 11sp
        for (float fontSize = scaledPixels; !(text == TextUtils.ellipsize(text, dynamicTextView.getPaint(), targetWidth, TextUtils.TruncateAt.END)) && !(fontSize < 11.0f); fontSize--) {
            // Each pass re-measures at the new size; the first repeats the starting size.
            dynamicTextView.setTextSize(fontSize);
        }
    }

}
