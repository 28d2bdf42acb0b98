package com.telrofen.welcome_sdk.results;

/**
 * The result of the NFC scan of the ID's chip, sent to the server as it is.
 */
public class NfcScanResult extends BaseResult {

    public NfcScanResult(ResultCode resultCode) {
        super(resultCode);
    }
}
