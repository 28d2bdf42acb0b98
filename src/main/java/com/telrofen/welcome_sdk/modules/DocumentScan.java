/*
 * Pairs the DOCUMENT_CAPTURE module id with two settings that are copied from the builder at build
 * time. Tutorials stay off and the document type stays null unless the setters are called, and
 * build checks neither of them.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

/**
 * The scan of a document other than the ID, such as a proof of address.
 */
public class DocumentScan extends BaseModule {
    private final boolean showTutorials;
    private final DocumentType documentType;

    private DocumentScan(Builder builder) {
        super(Modules.DOCUMENT_CAPTURE);
        this.showTutorials = builder.showTutorials;
        this.documentType = builder.documentType;
    }

    public boolean isShowTutorials() {
        return showTutorials;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public static class Builder {
        private boolean showTutorials;
        private DocumentType documentType;

        public Builder setShowTutorials(boolean showTutorials) {
            this.showTutorials = showTutorials;
            return this;
        }

        public Builder setDocumentType(DocumentType documentType) {
            this.documentType = documentType;
            return this;
        }

        /**
         * The values are copied in the constructor, so later changes to the builder don't reach a
         * module that is already built.
         */
        public DocumentScan build() {
            return new DocumentScan(this);
        }
    }
}
