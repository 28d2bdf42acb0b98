package com.adjust.sdk;

/** Stand-in (see Adjust). */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
