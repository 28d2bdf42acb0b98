package com.pelvinex.internal;

/**
 * The sign-in needs a challenge answered; it carries the challenge the server sent.
 */
public class ChallengeEvent extends Event {
    public enum Type {
        VERIFY_TOKEN,
        SIGN_IN
    }
    private String challengeInfo;
    private Type challengeType;

    public ChallengeEvent(String challengeInfo) {
        this.challengeInfo = challengeInfo;
    }

    public String getChallengeInfo() {
        return challengeInfo;
    }

    public void setChallengeType(Type challengeType) {
        this.challengeType = challengeType;
    }
}
