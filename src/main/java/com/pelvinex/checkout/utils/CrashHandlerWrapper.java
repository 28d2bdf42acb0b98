package com.pelvinex.checkout.utils;

import com.pelvinex.internal.CrashReporter;

/**
 * The uncaught-exception handler the SDK installs while it runs: it reports the crash, then hands
 * it to the handler that was installed before; restore puts that one back.
 */
public final class CrashHandlerWrapper implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandlerWrapper(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable crash) {
        CrashReporter.getInstance().reportCrash(crash);
        if (previous != null) {
            previous.uncaughtException(thread, crash);
        }
    }

    public void restore() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
