package com.telrofen.welcome_sdk.results;

/**
 * The outcome of scanning one side of an ID.
 */
public class IdScanResult {
    public ResultCode scanStatus;

    public IdScanResult(ResultCode scanStatus) {
        this.scanStatus = scanStatus;
    }
}
