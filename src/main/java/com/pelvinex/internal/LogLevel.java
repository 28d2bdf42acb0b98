package com.pelvinex.internal;

/**
 * The level of a log event sent to the log service.
 */
public enum LogLevel {
    INFO,
    CRASH
}
