package com.telrofen.welcome_sdk.modules;

/**
 * The check of the person against the government's records, with or without its animation.
 */
public class GovernmentValidation extends BaseModule {
    private final boolean skipAnimation;

    private GovernmentValidation(Builder builder) {
        super(Modules.GOVT_VALIDATION);
        this.skipAnimation = builder.skipAnimation;
    }

    public static class Builder {
        private boolean skipAnimation;

        public Builder setSkipAnimation(boolean skipAnimation) {
            this.skipAnimation = skipAnimation;
            return this;
        }

        public GovernmentValidation build() {
            return new GovernmentValidation(this);
        }
    }
}
