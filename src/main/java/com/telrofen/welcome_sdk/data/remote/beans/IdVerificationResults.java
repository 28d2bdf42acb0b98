package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

import java.util.Map;

/**
 * The ID verification's section of the results: the overall score, whether a person must check
 * the ID by hand, and the photo security and quality checks and the ID specific checks by name.
 */
public class IdVerificationResults extends BaseResults {

    private final boolean manualCheckNeeded;
    private final Map<String, Pair<String, ResultsStatus>> photoSecurityAndQualityMap;
    private final Map<String, Pair<String, ResultsStatus>> idSpecificMap;

    public IdVerificationResults(Pair<String, ResultsStatus> overallScoreAndResultStatus,
                                 boolean manualCheckNeeded,
                                 Map<String, Pair<String, ResultsStatus>> photoSecurityAndQualityMap,
                                 Map<String, Pair<String, ResultsStatus>> idSpecificMap) {
        super(overallScoreAndResultStatus);
        this.manualCheckNeeded = manualCheckNeeded;
        this.photoSecurityAndQualityMap = photoSecurityAndQualityMap;
        this.idSpecificMap = idSpecificMap;
    }

    public boolean isManualCheckNeeded() {
        return manualCheckNeeded;
    }

    public Map<String, Pair<String, ResultsStatus>> getPhotoSecurityAndQualityMap() {
        return photoSecurityAndQualityMap;
    }

    public Map<String, Pair<String, ResultsStatus>> getIdSpecificMap() {
        return idSpecificMap;
    }
}
