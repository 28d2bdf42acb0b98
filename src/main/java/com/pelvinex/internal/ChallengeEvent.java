package com.pelvinex.internal;

/**
 * The sign-in needs a challenge answered; it carries the challenge the server sent.
 */
public class ChallengeEvent extends Event {
    public enum Type {
        VERIFY_TOKEN,
        SIGN_IN
    }

    private ChallengeResponse challengeInfo;
    private Type challengeType;

    public ChallengeEvent(ChallengeResponse challengeInfo) {
        this.challengeInfo = challengeInfo;
    }

    public ChallengeResponse getChallengeInfo() {
        return challengeInfo;
    }

    public Type getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(Type challengeType) {
        this.challengeType = challengeType;
    }
}
