/*
 * Reformats a multi-question answer field whenever its focus changes and then updates the hint
 * label above it through the fragment. The formatted text is kept in the fragment's shared
 * formattedValue before being written back. The hint text depends on whether any answer-list
 * question was built and on this question's field type.
 */
package com.pelvinex.internal;

import android.widget.TextView;

import com.pelvinex.checkout.widget.ClearableEditText;

final class AnswerFocusListener extends CheckoutFragment.FieldFocusListener {
    private StepUpFragment fragment;
    private ClearableEditText text;
    private int index;
    private TextView hintView;
    private String questionText;

    /**
     * questionCount is the question's position, kept as index to look up its field type from
     * ChallengeManager.
     */
    AnswerFocusListener(StepUpFragment fragment, ClearableEditText text, int questionCount, TextView hintLabel, String question) {
        fragment.super();
        this.fragment = fragment;
        this.text = text;
        this.index = questionCount;
        this.hintView = hintLabel;
        this.questionText = question;
    }

    @Override
    public final void onFieldFocusChanged(boolean hasFocus) {
        // setText here also fires the field's AnswerTextWatcher, so the stored answer follows the
        // formatted text.
        fragment.formattedValue = com.pelvinex.checkout.utils.DensityUtils.formatText(text);
        text.setText(fragment.formattedValue);
        // Once any question uses an answer list, a TYPE_IN field keeps its hint label's current
        // text, which onCreateView set to the generic answer hint, instead of the question text;
        // every other case passes the question text.
        if (fragment.hasAnswerList) {
            if (ChallengeManager.getInstance().getFieldType(index) == FieldType.TYPE_IN) {
                fragment.updateClearableHintLabel(text, hintView, hintView.getText()
                        .toString(), "", hasFocus);
            } else {
                fragment.updateClearableHintLabel(text, hintView, questionText,
                        "", hasFocus);
            }
        } else {
            fragment.updateClearableHintLabel(text, hintView, questionText,
                    "", hasFocus);
        }

    }
}
