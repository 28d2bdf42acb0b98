/*
 * handleChallenge stores the event's challenge and type, then shows the step-up screen. The
 * question getters answer from that stored challenge; before it is set they return 0 questions, a
 * null id and TYPE_IN. submitAnswers posts the answers with the session key as bearer token. On
 * success it stores the new token, marks the session logged in and moves the flow to review; on
 * any failure it shows the screen again with a generic error.
 */
package com.pelvinex.internal;

import android.app.Activity;
import android.util.SparseArray;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.response.arm.LoginResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The security challenge of a sign-in: it keeps the challenge the server set, shows the
 * challenge screen, and sends the answers (a correct set signs the user in and leads to the
 * review; a wrong one shows the screen again with the error).
 */
public final class ChallengeManager {
    /**
     * Appended to the client's base URL by ApiRequest.
     */
    static final String CHALLENGE_PATH = "/apps/vxo-mobile/oauth2/token/challenge";
    private static ChallengeManager instance;
    /**
     * Replaced by every handleChallenge; the getters read only this.
     */
    ChallengeResponse challengeResponse;
    private ChallengeEvent.Type verifyType;

    public static synchronized ChallengeManager getInstance() {
        if (instance == null) {
            instance = new ChallengeManager();
        }
        return instance;
    }

    public void handleChallenge(ChallengeEvent event) {
        challengeResponse = event.getChallengeInfo();
        verifyType = event.getChallengeType();
        // Null means the new screen shows no error text.
        show(null);
    }

    private static void show(String serverError) {
        StepUpFragment fragment = StepUpFragment.newInstance(serverError);
        // With no activity the fragment is not added, but it is still recorded as current.
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
        FragmentNavigator.setCurrentFragment(fragment);
    }

    public ChallengeEvent.Type getVerifyType() {
        return verifyType;
    }

    public int getQuestionCount() {
        return challengeResponse == null ? 0 : challengeResponse.getQuestions().size();
    }

    public boolean hasQuestion(int index) {
        // Checks both bounds and a null entry; for example, with 2 questions, index 2 gives false.
        return index >= 0 && index < getQuestionCount() && challengeResponse.getQuestions().get(index) != null;
    }

    /** The id of the question at the index; with no questions, the challenge's own question id. */
    public String getQuestionId(int index) {
        if (hasQuestion(index)) {
            return challengeResponse.getQuestions().get(index).getId();
        }
        // For example, with an empty question list, index 0 falls back to the challenge's single
        // questionId.
        return challengeResponse == null ? null : challengeResponse.getQuestionId();
    }

    public FieldType getFieldType(int index) {
        return hasQuestion(index) ? challengeResponse.getQuestions().get(index).getFieldType() : FieldType.TYPE_IN;
    }

    /** Sends the answers; the server's sign-in answer moves the flow on. */
    public void submitAnswers(Activity activity, String infoMessage, SparseArray<ChallengeAnswer> answers) {
        // valueAt walks the keys in ascending order, so answers are sent by index order whatever
        // order they were put in.
        List<ChallengeAnswer> body = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            body.add(answers.valueAt(i));
        }
        new ApiRequest.Builder<LoginResponse>()
                .setUrl(CHALLENGE_PATH)
                .setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(body)
                .setResponseType(LoginResponse.class)
                .build()
                .enqueue(new ResponseCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginResponse> response) {
                        AuthSession.getInstance().storeSessionKey(response.getBody().access_token, response.getBody().expires_in);
                        SessionManager.getInstance().setLoggedIn(true);
                        FlowStateMachine.INSTANCE.transition(new ReviewEvent());
                    }

                    @Override
                    public void onFailure(ApiResponse<LoginResponse> response) {
                        // Every failure, including status 0, shows the same generic string; the
                        // server's ServiceError is not displayed.
                        show(VisaActivity.getInstance() == null ? null
                                : VisaActivity.getInstance().getString(R.string.vco_common_error_generic));
                    }
                });
    }
}
