/*
 * Configures the CURP validation module, registered under Modules.CURP_VALIDATION through the base
 * constructor, around a single flag saying whether validation runs. The nested Builder keeps that
 * flag until build passes it to a new instance. A builder used without setValidationEnabled
 * therefore yields an enabled module.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

@Keep
public class CurpValidation extends BaseModule {
    private static int nextState;
    private static int lastState = 1;
    /**
     * Fixed at construction, since the module has no setter; a different value has to be chosen on
     * the Builder before build.
     */
    private final boolean validationEnabled;

    public CurpValidation(boolean validationEnabled) {
        super(Modules.CURP_VALIDATION);
        this.validationEnabled = validationEnabled;
    }

    public boolean isValidationEnabled() {
        int i = lastState + 49;
        nextState = i % 128;
        boolean enabled;
        if (i % 2 != 0) {
            enabled = this.validationEnabled;
            int unused = 9 / 0;
        } else {
            enabled = this.validationEnabled;
        }
        return enabled;
    }

    @Keep
    public static final class Builder {
        private static int nextState = 1;
        private static int lastState;
        /**
         * Starts as true, which gives the default that build hands to the module.
         */
        private boolean validationEnabled = true;

        public final CurpValidation build() {
            CurpValidation curpValidation = new CurpValidation(this.validationEnabled);
            int i = lastState + 91;
            nextState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return curpValidation;
        }

        /**
         * Stores the flag on this builder and returns the same builder, so the call can chain
         * straight into build.
         */
        public final Builder setValidationEnabled(boolean validationEnabled) {
            int i = lastState + 35;
            nextState = i % 128;
            if (i % 2 == 0) {
                this.validationEnabled = validationEnabled;
                throw null;
            }
            this.validationEnabled = validationEnabled;
            return this;
        }
    }
}
