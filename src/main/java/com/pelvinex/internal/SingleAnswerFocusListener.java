/*
 * Reformats the lone answer field used when there are no indexed questions whenever its focus
 * changes, and updates its hint label with the generic answer-hint string. The formatted text is
 * stored on the fragment's shared formattedValue and written back to the field.
 */
package com.pelvinex.internal;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.widget.ClearableEditText;

final class SingleAnswerFocusListener extends CheckoutFragment.FieldFocusListener {
    private StepUpFragment fragment;
    private ClearableEditText text;
    private TextView hintView;

    SingleAnswerFocusListener(StepUpFragment fragment, ClearableEditText editText, TextView hintLabel) {
        fragment.super();
        this.fragment = fragment;
        this.text = editText;
        this.hintView = hintLabel;
    }

    @Override
    public final void onFieldFocusChanged(boolean hasFocus) {
        fragment.formattedValue = com.pelvinex.checkout.utils.DensityUtils.formatText(text);
        // setText fires the SingleAnswerTextWatcher, so answer 0 is updated with the formatted
        // text.
        text.setText(fragment.formattedValue);
        TextUtils.isEmpty(fragment.formattedValue);

        // The hint always uses the generic answer-hint resource, since this field has no question
        // text of its own.
        fragment.updateHintLabel( text, hintView, R.string.vco_stepup_label_answerHint,
                0, hasFocus);
    }
}
