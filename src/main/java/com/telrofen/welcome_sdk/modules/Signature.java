/*
 * Holds the signature step, which has no settings; its Builder is the only way to make one, always
 * tagged Modules.SIGNATURE.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The signature form step.
 */
public class Signature extends BaseModule {
    private Signature() {
        super(Modules.SIGNATURE);
    }

    public static class Builder {
        public Signature build() {
            return new Signature();
        }
    }
}
