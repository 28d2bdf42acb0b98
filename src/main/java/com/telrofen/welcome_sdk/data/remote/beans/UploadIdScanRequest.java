package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;

import java.io.File;

/**
 * One ID side's upload: the picture, which ID it belongs to and how it was captured.
 */
public class UploadIdScanRequest {

    private final File imageFile;
    private final IdCategory idCategory;
    private final CaptureType captureType;
    private final int captureDuration;
    private final UploadProgressRequestBody.UploadProgressListener progressListener;

    /**
     * Whether the images asked for after this upload wait for the ID's CIC.
     */
    public boolean interviewId;

    public UploadIdScanRequest(File imageFile, IdCategory idCategory, CaptureType captureType, int captureDuration,
                               UploadProgressRequestBody.UploadProgressListener progressListener) {
        this.imageFile = imageFile;
        this.idCategory = idCategory;
        this.captureType = captureType;
        this.captureDuration = captureDuration;
        this.progressListener = progressListener;
    }

    public File getImageFile() {
        return imageFile;
    }

    public IdCategory getIdCategory() {
        return idCategory;
    }

    public CaptureType getCaptureType() {
        return captureType;
    }

    public int getCaptureDuration() {
        return captureDuration;
    }

    public UploadProgressRequestBody.UploadProgressListener getProgressListener() {
        return progressListener;
    }
}
