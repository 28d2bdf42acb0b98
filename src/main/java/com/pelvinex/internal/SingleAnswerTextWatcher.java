/*
 * Stores every edit of the single fallback answer field into the answer under key 0, which
 * onCreateView creates for the no-question layout.
 */
package com.pelvinex.internal;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvinex.checkout.widget.ClearableEditText;

final class SingleAnswerTextWatcher implements TextWatcher {
    private StepUpFragment fragment;
    private ClearableEditText text;

    SingleAnswerTextWatcher(StepUpFragment fragment, ClearableEditText text) {
        this.fragment = fragment;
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
        // The raw field text is stored on each edit, with no date parsing or separator stripping
        // here.
        fragment.answers.get(0).setAnswer(text.getText().toString());
    }
}
