/*
 * Holds two flags that are set through the builder and fixed once built. The module reports itself
 * to the base class as AE_SIGNATURE, the id that the flow's order checks look for. Both flags are
 * false when their setters are not called.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The advanced electronic signature step: whether documents are uploaded to sign and the signed ones downloaded.
 */
public class AES extends BaseModule {
    private final boolean uploadDocument;
    private final boolean downloadDocument;

    private AES(Builder builder) {
        super(Modules.AE_SIGNATURE);
        this.uploadDocument = builder.uploadDocument;
        this.downloadDocument = builder.downloadDocument;
    }

    public boolean isUploadDocument() {
        return uploadDocument;
    }

    public boolean isDownloadDocument() {
        return downloadDocument;
    }

    public static class Builder {
        private boolean uploadDocument;
        private boolean downloadDocument;

        public Builder setUploadDocument(boolean uploadDocument) {
            this.uploadDocument = uploadDocument;
            return this;
        }

        public Builder setDownloadDocument(boolean downloadDocument) {
            this.downloadDocument = downloadDocument;
            return this;
        }

        /**
         * Each call makes a new module from the builder's current flags, so one builder can yield
         * several modules that differ only in what was set between the calls.
         */
        public AES build() {
            return new AES(this);
        }
    }
}
