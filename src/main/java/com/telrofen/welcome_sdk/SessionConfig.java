/*
 * Collects the values one onboarding session starts with through a mutable Builder, then freezes
 * them into an object whose getters only read back what was set. A caller chains setters on
 * SessionConfig.Builder and finishes with build(). The private constructor copies each builder
 * field once, so the built object does not change afterwards except through the shared list. No
 * setter or build() checks its input: any field left unset is null, and nothing stops both an
 * interview id and a configuration id, or neither, from being set.
 */
package com.telrofen.welcome_sdk;

import java.util.List;

/**
 * What one onboarding session is started with: the configuration (flow) id or an existing interview,
 * the queue, the caller's external ids and token, and the validation modules to run.
 */
public class SessionConfig {
    private final String interviewId;
    private final String configurationId;
    /**
     * Holds the very list the caller passed to setValidationModuleList, not a copy, so adding to
     * or clearing that list after build() shows through getValidationModuleList; it is null when
     * that setter was never called.
     */
    private final List<OnboardingValidationModule> validationModuleList;
    private final String queueName;
    private final String externalId;
    private final String externalCustomerId;
    private final String externalToken;

    private SessionConfig(Builder builder) {
        this.interviewId = builder.interviewId;
        this.configurationId = builder.configurationId;
        this.validationModuleList = builder.validationModuleList;
        this.queueName = builder.queueName;
        this.externalId = builder.externalId;
        this.externalCustomerId = builder.externalCustomerId;
        this.externalToken = builder.externalToken;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public List<OnboardingValidationModule> getValidationModuleList() {
        return validationModuleList;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getExternalCustomerId() {
        return externalCustomerId;
    }

    public String getExternalToken() {
        return externalToken;
    }

    public static class Builder {
        private String interviewId;
        private String configurationId;
        private List<OnboardingValidationModule> validationModuleList;
        private String queueName;
        private String externalId;
        private String externalCustomerId;
        private String externalToken;

        public Builder setInterviewId(String interviewId) {
            this.interviewId = interviewId;
            return this;
        }

        public Builder setConfigurationId(String configurationId) {
            this.configurationId = configurationId;
            return this;
        }

        public Builder setValidationModuleList(List<OnboardingValidationModule> validationModuleList) {
            this.validationModuleList = validationModuleList;
            return this;
        }

        public Builder setQueueName(String queueName) {
            this.queueName = queueName;
            return this;
        }

        public Builder setExternalId(String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder setExternalCustomerId(String externalCustomerId) {
            this.externalCustomerId = externalCustomerId;
            return this;
        }

        public Builder setExternalToken(String externalToken) {
            this.externalToken = externalToken;
            return this;
        }

        /**
         * May be called more than once; each call snapshots the current builder values, so setting
         * a new queue name afterwards affects only configs built later.
         */
        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
