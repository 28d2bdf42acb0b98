package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The reply to the start of an onboarding: the session's token and interview.
 * Gson reads it from the reply by its field names.
 */
public class ResponseOnboardingStart {
    private String token;
    private String interviewId;
    private String interviewCode;
    private boolean optInEnabled;
    private String optInCompanyName;

    public String getToken() {
        return token;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public String getInterviewCode() {
        return interviewCode;
    }

    public boolean isOptInEnabled() {
        return optInEnabled;
    }

    public String getOptInCompanyName() {
        return optInCompanyName;
    }

    public boolean getOptInEnabled() {
        return optInEnabled;
    }

    /**
     * The selector form of the getters: 1 reads the interview code.
     */
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[0];
        if (key + offset == 1) {
            return start.getInterviewCode();
        }
        return start.getToken();
    }
}
