/*
 * Held in the list that ChallengeManager.submitAnswers builds, which Gson serialises as the
 * request body, so these field names become the JSON keys sent.
 */
package com.pelvinex.internal;

/**
 * The answer to one challenge question.
 */
public class ChallengeAnswer {
    private String questionId;
    private String answer;
    private FieldType fieldType;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }
}
