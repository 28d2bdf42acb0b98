/*
 * Keeps the settings it is given but ignores the context.
 */
package com.adjust.sdk;

import android.content.Context;

/** Stand-in (see Adjust). */
public class AdjustConfig {
    final String appToken;
    final String environment;
    LogLevel logLevel;
    boolean eventBuffering;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setEventBufferingEnabled(boolean enabled) {
        this.eventBuffering = enabled;
    }
}
