package com.pelvinex.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The challenge the server set for a sign-in: an info text, the questions to answer (each with
 * its choices, if any) and, for a single free answer, its question id.
 */
public class ChallengeResponse {
    private String infoText;
    private String questionId;
    private List<ChallengeQuestion> questions = new ArrayList<>();

    public String getInfoText() {
        return infoText;
    }

    public String getQuestionId() {
        return questionId;
    }

    public List<ChallengeQuestion> getQuestions() {
        return questions;
    }
}
