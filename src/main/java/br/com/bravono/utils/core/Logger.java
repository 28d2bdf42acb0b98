package br.com.bravono.utils.core;

/**
 * Debug log of the area dialogs; the messages go where {@link DebugLog} sends them.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String message, Object... args) {
        DebugLog.debug(message, args);
    }
}
