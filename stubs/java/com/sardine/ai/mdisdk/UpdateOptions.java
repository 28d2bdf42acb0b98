// Stand-in for the device-risk SDK's option update (com.sardine.ai.mdisdk, not served): the flow
// SardineRiskSdkWrapper names.
package com.sardine.ai.mdisdk;

public final class UpdateOptions {
    final String flow;

    private UpdateOptions(Builder builder) {
        flow = builder.flow;
    }

    public static final class Builder {
        private String flow;

        public Builder setFlow(String flow) {
            this.flow = flow;
            return this;
        }

        public UpdateOptions build() {
            return new UpdateOptions(this);
        }
    }
}
