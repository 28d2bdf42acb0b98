package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

/**
 * The liveness check's section of the results: the overall score, the liveness score and the
 * photo quality, each with its status.
 */
public class LivenessCheckResults extends BaseResults {

    private final Pair<String, ResultsStatus> livenessScore;
    private final Pair<String, ResultsStatus> photoQuality;

    public LivenessCheckResults(Pair<String, ResultsStatus> overallScoreAndResultStatus,
                                Pair<String, ResultsStatus> livenessScore,
                                Pair<String, ResultsStatus> photoQuality) {
        super(overallScoreAndResultStatus);
        this.livenessScore = livenessScore;
        this.photoQuality = photoQuality;
    }

    public Pair<String, ResultsStatus> getLivenessScore() {
        return livenessScore;
    }

    public Pair<String, ResultsStatus> getPhotoQuality() {
        return photoQuality;
    }
}
