/*
 * Seven independent booleans, one per personal detail, are gathered in the builder and copied into
 * the module at build time. The module reports EXTERNAL_VERIFICATION to the base class, which is
 * the id the flow's order checks see. Each flag starts false, so a builder with no setters called
 * yields a module that verifies none of the details. The flags can't change after build, so a
 * different set of checks needs a new build.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The e-KYC form: which of the person's details are checked against outside sources.
 */
public class EKYC extends BaseModule {
    private final boolean verifyName;
    private final boolean verifyEmail;
    private final boolean verifyAddress;
    private final boolean verifyPhone;
    private final boolean verifyTaxId;
    private final boolean verifyDateOfBirth;
    private final boolean verifyNationality;

    /**
     * Copies every flag at once. A flag added to the builder must also be copied here, or the
     * module will always read it as false.
     */
    private EKYC(Builder builder) {
        super(Modules.EXTERNAL_VERIFICATION);
        this.verifyName = builder.verifyName;
        this.verifyEmail = builder.verifyEmail;
        this.verifyAddress = builder.verifyAddress;
        this.verifyPhone = builder.verifyPhone;
        this.verifyTaxId = builder.verifyTaxId;
        this.verifyDateOfBirth = builder.verifyDateOfBirth;
        this.verifyNationality = builder.verifyNationality;
    }

    /**
     * The getters use the get prefix rather than is, so Java callers read them as getVerifyName
     * and so on.
     */
    public boolean getVerifyName() {
        return verifyName;
    }

    public boolean getVerifyEmail() {
        return verifyEmail;
    }

    public boolean getVerifyAddress() {
        return verifyAddress;
    }

    public boolean getVerifyPhone() {
        return verifyPhone;
    }

    public boolean getVerifyTaxId() {
        return verifyTaxId;
    }

    public boolean getVerifyDateOfBirth() {
        return verifyDateOfBirth;
    }

    public boolean getVerifyNationality() {
        return verifyNationality;
    }

    /**
     * The builder's fields mirror the module's one for one. Setting the same flag twice keeps the
     * last value.
     */
    public static class Builder {
        private boolean verifyName;
        private boolean verifyEmail;
        private boolean verifyAddress;
        private boolean verifyPhone;
        private boolean verifyTaxId;
        private boolean verifyDateOfBirth;
        private boolean verifyNationality;

        public Builder setVerifyName(boolean verifyName) {
            this.verifyName = verifyName;
            return this;
        }

        public Builder setVerifyEmail(boolean verifyEmail) {
            this.verifyEmail = verifyEmail;
            return this;
        }

        public Builder setVerifyAddress(boolean verifyAddress) {
            this.verifyAddress = verifyAddress;
            return this;
        }

        public Builder setVerifyPhone(boolean verifyPhone) {
            this.verifyPhone = verifyPhone;
            return this;
        }

        public Builder setVerifyTaxId(boolean verifyTaxId) {
            this.verifyTaxId = verifyTaxId;
            return this;
        }

        public Builder setVerifyDateOfBirth(boolean verifyDateOfBirth) {
            this.verifyDateOfBirth = verifyDateOfBirth;
            return this;
        }

        public Builder setVerifyNationality(boolean verifyNationality) {
            this.verifyNationality = verifyNationality;
            return this;
        }

        /**
         * Build does no validation, so any mix of flags is accepted, including all false.
         */
        public EKYC build() {
            return new EKYC(this);
        }
    }
}
