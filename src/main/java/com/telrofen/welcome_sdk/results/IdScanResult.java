package com.telrofen.welcome_sdk.results;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.modules.IdScan;

/**
 * The outcome of scanning one side of an ID.
 */
public class IdScanResult {
    public ResultCode scanStatus;
    public ResultCode resultCode;
    public String idImagePath;
    public String croppedFacePath;
    public IdScan.IdType chosenIdType;
    public String classifiedIdType;
    public IdCategory idCategory;
    public String countryCode;
    public String issueName;
    public Integer issueYear;
    public String failReason;
    public String idImageBase64;
    public boolean skipBackIdCapture;

    public IdScanResult() {
    }

    public IdScanResult(ResultCode scanStatus) {
        this.scanStatus = scanStatus;
    }

    /**
     * A stored result; the status is kept as its ordinal, -1 for none.
     */
    public IdScanResult(String idImagePath, String croppedFacePath, Integer scanStatus, IdScan.IdType chosenIdType,
            String classifiedIdType, IdCategory idCategory, String countryCode, String issueName, Integer issueYear,
            String failReason, String idImageBase64, boolean skipBackIdCapture) {
        this.idImagePath = idImagePath;
        this.croppedFacePath = croppedFacePath;
        this.scanStatus = scanStatus == null || scanStatus < 0 ? null : ResultCode.values()[scanStatus];
        this.chosenIdType = chosenIdType;
        this.classifiedIdType = classifiedIdType;
        this.idCategory = idCategory;
        this.countryCode = countryCode;
        this.issueName = issueName;
        this.issueYear = issueYear;
        this.failReason = failReason;
        this.idImageBase64 = idImageBase64;
        this.skipBackIdCapture = skipBackIdCapture;
    }
}
