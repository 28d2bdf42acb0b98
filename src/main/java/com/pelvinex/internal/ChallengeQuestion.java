package com.pelvinex.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * One challenge question: its id, its text, the kind of field it is answered in and the answers
 * to choose from (none for a typed answer).
 */
public class ChallengeQuestion {
    private String id;
    private String question;
    private FieldType fieldType = FieldType.TYPE_IN;
    private List<String> answers = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public List<String> getAnswers() {
        return answers;
    }
}
