/*
 * Handles the keyboard's Enter key or Done action on a step-up answer field by checking every
 * collected answer, then either submitting them or flagging the blank ones. It reads and rewrites
 * the fragment's shared answers SparseArray, which the text watchers and answer-list row taps fill
 * in. It marks errors through the fragment's answerViews list, whose positions line up with the
 * answer keys. Its checking and submitting steps mirror ContinueClickListener's click handling.
 */
package com.pelvinex.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.widget.ClearableEditText;

/**
 * Attached by StepUpFragment only to text fields after the first question, which are the ones
 * given the Done action.
 */
final class AnswerEditorActionListener implements TextView.OnEditorActionListener {
    private StepUpFragment fragment;
    private ClearableEditText text;

    AnswerEditorActionListener(StepUpFragment fragment, ClearableEditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Validation runs for an Enter key event or the Done action, and any other action falls
        // through untouched. The event is null for plain IME actions, so it is null-checked before
        // its key code is read.
        if ((null != event && event
                .getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            boolean canProceed = true;
            String simpleName = StepUpFragment.simpleName;
            // Reformatting goes through setText, which fires the field's AnswerTextWatcher, so the
            // stored answer is refreshed from the formatted text before the check below reads it.
            text.setText(com.pelvinex.checkout.utils.DensityUtils.formatText(text));
            // Check whether all the questions are answered
            for (int i = 0; i < fragment.answers.size(); i++) {

                ChallengeAnswer answer = fragment.answers.valueAt(i);
                // Check for a non-blank answer
                if (answer.getAnswer() == null || answer.getAnswer().trim().isEmpty()) {
                    canProceed = false;
                    break;
                }
                // TYPE_IN answers are stored with separators stripped before submission, and
                // setValueAt writes the same object back at position i.
                if (answer.getFieldType() == FieldType.TYPE_IN) {
                    String formattedIn = FieldValidator.stripSeparators(answer.getAnswer());
                    answer.setAnswer(formattedIn);
                    fragment.answers.setValueAt(i, answer);
                }

            }

            // Submit when every question is answered, otherwise flag the empty ones
            if (canProceed) {
                fragment.hideServerError();

                String infoMessage = null;
                // infoLabel exists only when the challenge response carried info text; otherwise
                // an empty string is submitted.
                if (null != fragment.infoLabel) {
                    infoMessage = fragment.infoLabel.getText().toString();
                } else {
                    infoMessage = "";
                }
                ChallengeManager.getInstance().submitAnswers(VisaActivity.getInstance(),
                        infoMessage, fragment.answers);

            } else {
                // Mark every unanswered question as required
                for (int i = 0; i < fragment.answers.size(); i++) {
                    // get(i) looks up by key while the first loop used valueAt(i) by position;
                    // they agree because onCreateView puts answers under keys 0 to n-1.
                    if (fragment.answers.get(i).getAnswer() == null ||
                            fragment.answers.get(i).getAnswer().trim().isEmpty()) {
                        // Every blank question gets the required-field error; requestFocus runs
                        // for each match, so focus ends on the last blank one.
                        fragment.answerViews.get(i).setError(fragment
                                .getResources().getString(R.string.vco_stepup_error_requiredField));
                        fragment.answerViews.get(i).requestFocus();
                    }
                }
            }
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after validation.
        return false;
    }
}
