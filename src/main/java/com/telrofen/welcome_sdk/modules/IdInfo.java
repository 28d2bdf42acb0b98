package com.telrofen.welcome_sdk.modules;

/**
 * The screen where the user checks the data read from the ID; with editable OCR the user may correct it.
 */
public class IdInfo extends BaseModule {
    private final boolean editableOcr;

    private IdInfo(Builder builder) {
        super(Modules.ID_OCR);
        this.editableOcr = builder.editableOcr;
    }

    public static class Builder {
        private boolean editableOcr;

        public Builder setEditableOcr(boolean editableOcr) {
            this.editableOcr = editableOcr;
            return this;
        }

        public IdInfo build() {
            return new IdInfo(this);
        }
    }
}
