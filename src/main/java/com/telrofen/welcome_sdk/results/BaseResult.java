package com.telrofen.welcome_sdk.results;

/**
 * What every module's result carries: how the module ended.
 */
public class BaseResult {
    public ResultCode resultCode;
    /**
     * Why the module failed, when it did.
     */
    public Throwable error;

    public BaseResult(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public BaseResult(ResultCode resultCode, Throwable error) {
        this.resultCode = resultCode;
        this.error = error;
    }
}
