/*
 * Copies each edit of a multi-question answer field into the fragment's answers entry for that
 * question. A complete date-type entry is parsed and stored as its month followed by its year, and
 * everything else is stored as typed. The entry must already exist, so onCreateView puts it under
 * the same index.
 */
package com.pelvinex.internal;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvinex.checkout.model.walletservices.external.common.CardExpiry;
import com.pelvinex.checkout.widget.ClearableEditText;

final class AnswerTextWatcher implements TextWatcher {
    private StepUpFragment fragment;
    private int index;
    private ClearableEditText text;

    AnswerTextWatcher(StepUpFragment fragment, int questionCount, ClearableEditText text) {
        this.fragment = fragment;
        this.index = questionCount;
        this.text = text;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do
    }


    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing to do
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Length 5 matches the LengthFilter(5) that onCreateView sets on TYPE_DATE_IN fields, so
        // only a full-length date is parsed; the answer becomes getMonth() concatenated with
        // getYear().
        if (s.length() == 5  && ChallengeManager.getInstance().getFieldType(index) == FieldType.TYPE_DATE_IN) {
            CardExpiry expiry = com.pelvinex.checkout.utils.DensityUtils.parseExpiry(text.getText().toString());
            fragment.answers.get(index).setAnswer(expiry.getMonth() + expiry.getYear());
        }else {
            // Shorter dates and all other field types store the raw text, so the answer always
            // tracks the latest edit.
            fragment.answers.get(index).setAnswer(text.getText().toString());
        }

    }
}
