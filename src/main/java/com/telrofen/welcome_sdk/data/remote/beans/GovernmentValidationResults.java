package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

import java.util.Map;

/**
 * The government validation's section of the results: the overall score, the validation's status
 * (its name, and its error code with its status), the recognition confidence and the OCR fields'
 * validation by field name.
 */
public class GovernmentValidationResults extends BaseResults {

    private final Pair<String, Pair<String, ResultsStatus>> status;
    private final Pair<String, ResultsStatus> recognitionConfidence;
    private final Map<String, Pair<String, ResultsStatus>> ocrValidationMap;

    public GovernmentValidationResults(Pair<String, ResultsStatus> overallScoreAndResultStatus,
                                       Pair<String, Pair<String, ResultsStatus>> status,
                                       Pair<String, ResultsStatus> recognitionConfidence,
                                       Map<String, Pair<String, ResultsStatus>> ocrValidationMap) {
        super(overallScoreAndResultStatus);
        this.status = status;
        this.recognitionConfidence = recognitionConfidence;
        this.ocrValidationMap = ocrValidationMap;
    }

    public Pair<String, Pair<String, ResultsStatus>> getStatus() {
        return status;
    }

    public Pair<String, ResultsStatus> getRecognitionConfidence() {
        return recognitionConfidence;
    }

    public Map<String, Pair<String, ResultsStatus>> getOcrValidationMap() {
        return ocrValidationMap;
    }
}
