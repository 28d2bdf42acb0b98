// Stand-in for the device-risk SDK (com.sardine.ai.mdisdk), which no registry serves: the onboarding SDK's
// SardineRiskSdkWrapper starts it with its options, sets the flow and submits the collected data. This plain
// stand-in collects nothing: it keeps the options it was given and answers each submit as done.
package com.sardine.ai.mdisdk;

import android.content.Context;

public final class MobileIntelligence {
    private static Options options;
    private static UpdateOptions updateOptions;

    private MobileIntelligence() {
    }

    public static void init(Context context, Options options) {
        MobileIntelligence.options = options;
    }

    public static void updateOptions(UpdateOptions updateOptions) {
        MobileIntelligence.updateOptions = updateOptions;
    }

    public static void submitData(Callback<SubmitResponse> callback) {
        if (options == null) {
            callback.onError(new IllegalStateException("not initialised"));
        } else {
            callback.onSuccess(new SubmitResponse());
        }
    }

    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception exception);
    }

    public static final class SubmitResponse {
    }
}
