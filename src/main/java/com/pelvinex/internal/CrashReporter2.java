package com.pelvinex.internal;

public class CrashReporter2 {
}
