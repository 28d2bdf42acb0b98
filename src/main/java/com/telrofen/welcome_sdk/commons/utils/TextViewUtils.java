/*
 * Saves a TextView's text size in pixels and later puts it back. When auto-sizing is on, it is
 * turned off first, then switched back to uniform mode with the view's own minimum, maximum and
 * step. resetAutoSizeText only restores a size that rememberTextSize stored earlier for the same
 * view; otherwise the current size stays.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.WeakHashMap;

public class TextViewUtils {
    // State counters that pick which of the branches below runs.
    private static int branchState = 1;
    /**
     * Weak keys let an entry drop once its TextView is no longer referenced elsewhere.
     */
    private static WeakHashMap<TextView, Float> savedTextSizes = new WeakHashMap<>();
    private static int branchToggle = (TextViewUtils.branchState + 69) % 128;

    /**
     * Stores getTextSize() in pixels and replaces any earlier entry for this view.
     */
    public static void rememberTextSize(TextView textView) {
        int i = branchState + 125;
        branchToggle = i % 128;
        if (i % 2 != 0) {
            savedTextSizes.put(textView, textView.getTextSize());
            int unused = 77 / 0;
        } else {
            savedTextSizes.put(textView, textView.getTextSize());
        }
    }

    private static void restoreTextSize(TextView textView) {
        int i = branchToggle + 105;
        branchState = i % 128;
        Float restoredTextSize;
        if (i % 2 == 0) {
            restoredTextSize = savedTextSizes.get(textView);
            int unused = 39 / 0;
            if (restoredTextSize != null) {
                // Applies the size in pixel units, truncated by intValue, so 42.7 becomes 42.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, restoredTextSize.intValue());
            }
        } else {
            restoredTextSize = savedTextSizes.get(textView);
            if (restoredTextSize != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, restoredTextSize.intValue());
            }
        }
        branchState = (branchToggle + 27) % 128;
    }

    public static void resetAutoSizeText(TextView textView) {
        branchToggle = (branchState + 41) % 128;
        // With auto-sizing already off, only the stored size needs restoring.
        if (TextViewCompat.getAutoSizeTextType(textView) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE) {
            restoreTextSize(textView);
            return;
        }
        int minimumTextSize = TextViewCompat.getAutoSizeMinTextSize(textView);
        int maximumTextSize = TextViewCompat.getAutoSizeMaxTextSize(textView);
        int granularity = TextViewCompat.getAutoSizeStepGranularity(textView);
        // Valid only when min is positive and max exceeds it: min 12 and max 40 pass, but min 0
        // leaves auto-sizing off.
        boolean validConfiguration = minimumTextSize > 0 && maximumTextSize > minimumTextSize;
        // A negative step becomes 1 so the uniform configuration gets a usable step.
        if (granularity < 0) {
            branchToggle = (branchState + 35) % 128;
            granularity = 1;
        }
        // Turn auto-sizing off so the remembered size can be applied
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        restoreTextSize(textView);
        if (validConfiguration) {
            branchState = (branchToggle + 35) % 128;
            // Measures at an exact zero size and requests layout before auto-sizing is re-enabled
            // in pixels.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
            textView.requestLayout();
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minimumTextSize, maximumTextSize,
                    granularity, TypedValue.COMPLEX_UNIT_PX);
        }
        branchToggle = (branchState + 87) % 128;
    }
}
