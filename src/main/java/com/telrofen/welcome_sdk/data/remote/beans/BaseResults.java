/*
 * Keeps one results section's overall score paired with its ResultsStatus, which subclasses extend
 * with their own checks. The score getter allows a missing pair, but the three status getters read
 * the pair's status directly.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

/**
 * A results section: its overall score and that score's status.
 */
public class BaseResults {

    private final Pair<String, ResultsStatus> overallScoreAndResultStatus;

    public BaseResults(Pair<String, ResultsStatus> overallScoreAndResultStatus) {
        this.overallScoreAndResultStatus = overallScoreAndResultStatus;
    }

    public Pair<String, ResultsStatus> getOverallScoreAndResultStatus() {
        return overallScoreAndResultStatus;
    }

    public String getOverallScore() {
        return overallScoreAndResultStatus != null ? overallScoreAndResultStatus.first : null;
    }

    public int getOverallStatusIconResId() {
        // This needs a non-null pair whose status is set; otherwise this getter and the two below
        // throw NullPointerException.
        return overallScoreAndResultStatus.second.getIconResId();
    }

    public int getOverallStatusColorResId() {
        return overallScoreAndResultStatus.second.getColorResId();
    }

    public boolean getOverallStatusIsPositive() {
        return overallScoreAndResultStatus.second.isPositive();
    }
}
