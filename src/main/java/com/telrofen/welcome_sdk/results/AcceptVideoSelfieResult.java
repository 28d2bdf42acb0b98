package com.telrofen.welcome_sdk.results;

/**
 * The outcome of the accept-video-selfie screen.
 */
public class AcceptVideoSelfieResult {
    public ResultCode resultCode;

    public AcceptVideoSelfieResult(ResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
