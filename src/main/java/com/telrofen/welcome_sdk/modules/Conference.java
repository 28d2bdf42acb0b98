package com.telrofen.welcome_sdk.modules;

/**
 * The video conference with an executive.
 */
public class Conference extends BaseModule {
    private Conference() {
        super(Modules.CONFERENCE);
    }

    public static class Builder {
        public Conference build() {
            return new Conference();
        }
    }
}
