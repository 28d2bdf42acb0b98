package com.telrofen.welcome_sdk.results;

/**
 * What every module's result carries: how the module ended.
 */
public class BaseResult {
    public ResultCode resultCode;

    public BaseResult(ResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
