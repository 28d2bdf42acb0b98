/*
 * Runs when the Continue button is tapped: it logs the click, checks that every question in the
 * fragment's shared answers has a non-blank answer, then submits them all through ChallengeManager
 * or marks each blank question as required. The answers come from the text watchers and
 * answer-list taps, and the views in answerViews share their positions with the answer keys.
 * Analytics for the click are recorded after either outcome.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.LogEvents.EventType;
import com.pelvinex.checkout.utils.LogEvents.FlowType;
import com.pelvinex.checkout.utils.LogEvents.LogAction;
import com.pelvinex.checkout.utils.LogEvents.LogBuilder;

final class ContinueClickListener implements View.OnClickListener {
    private StepUpFragment fragment;

    ContinueClickListener(StepUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // The payload is the fragment's screenType, which onCreateView switches to
        // CHALLENGE_QUESTION_FAIL when a server error was passed in.
        CrashReporter.getInstance().reportInfo(com.pelvinex.checkout.utils.LogEvents.buildLogParams(
                new LogBuilder()
                .setEventType(EventType.BUTTON_CLICK).setAction(LogAction.CLICK).
                        setFlow(FlowType.SCREEN).setPayload(fragment.screenType)));

        boolean canProceed = true;
        // Check whether all the questions are answered
        for (int i = 0; i < fragment.answers.size(); i++) {

            // valueAt reads by position; keys are 0 to n-1, so position i is question i.
            ChallengeAnswer answer = fragment.answers.valueAt(i);
            // Check for a non-blank answer
            if (answer.getAnswer() == null || answer.getAnswer().trim().isEmpty()) {
                canProceed = false;
                break;
            }
            // TYPE_IN answers are submitted without separators; the same object is written back at
            // position i.
            if (answer.getFieldType() == FieldType.TYPE_IN) {
                String formattedIn = FieldValidator.stripSeparators(answer.getAnswer());
                answer.setAnswer(formattedIn);
                fragment.answers.setValueAt(i, answer);
            }
        }

        // Submit when every question is answered, otherwise flag the empty ones
        if (canProceed) {
            // A server error from an earlier attempt is hidden before the new submission.
            fragment.hideServerError();

            String infoMessage = null;
            // infoLabel is null when the challenge response had no info text, so an empty message
            // is sent then.
            if (null != fragment.infoLabel) {
                infoMessage = fragment.infoLabel.getText().toString();
            } else {
                infoMessage = "";
            }
            ChallengeManager.getInstance().submitAnswers(VisaActivity.getInstance(), infoMessage,
                    fragment.answers);


        } else {
            // Mark every unanswered question as required
            for (int i = 0; i < fragment.answers.size(); i++) {
                // Each blank question gets the required-field error, and focus moves to each in
                // turn, ending on the last one.
                if (fragment.answers.get(i).getAnswer() == null || fragment.answers.get(i).getAnswer().trim().isEmpty()) {
                    fragment.answerViews.get(i).setError(fragment.getResources().getString(R.string.vco_stepup_error_requiredField));
                    fragment.answerViews.get(i).requestFocus();
                }
            }
        }
        // Tracked on every tap, whether or not the answers were submitted.
        AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.CONTINUE);
    }
}
