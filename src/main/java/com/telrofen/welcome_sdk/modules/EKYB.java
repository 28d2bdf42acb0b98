/*
 * Three booleans, taken from the builder at build time, mark which business fields the EKYB
 * module's form includes. Each one is false unless its setter is called, so a plain build asks for
 * none of them.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The business verification form: which of the business's fields it asks for.
 */
public class EKYB extends BaseModule {
    private final boolean showBusinessName;
    private final boolean showAddress;
    private final boolean showTaxId;

    private EKYB(Builder builder) {
        super(Modules.EKYB);
        this.showBusinessName = builder.showBusinessName;
        this.showAddress = builder.showAddress;
        this.showTaxId = builder.showTaxId;
    }

    public static class Builder {
        private boolean showBusinessName;
        private boolean showAddress;
        private boolean showTaxId;

        public Builder setShowBusinessName(boolean showBusinessName) {
            this.showBusinessName = showBusinessName;
            return this;
        }

        public Builder setShowAddress(boolean showAddress) {
            this.showAddress = showAddress;
            return this;
        }

        public Builder setShowTaxId(boolean showTaxId) {
            this.showTaxId = showTaxId;
            return this;
        }

        /**
         * Every setter returns the builder itself, so calls can be chained. Build copies the three
         * flags and runs no checks.
         */
        public EKYB build() {
            return new EKYB(this);
        }
    }
}
