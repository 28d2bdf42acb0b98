/*
 * Logs a debug message through DebugLog.debug, then shows the same text, formatted with its
 * arguments, in a long Toast prefixed with "[Debug]". Unlike in DebugLog.debug, the formatting
 * here is not guarded, so bad arguments throw.
 */
package br.com.bravono.utils.core;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

final class DebugToastRunnable implements Runnable {

    final String message;
    final Object[] args;
    final Context context;

    DebugToastRunnable(String message, Object[] args, Context context) {
        this.message = message;
        this.args = args;
        this.context = context;
    }

    @Override
    public void run() {
        // Log the message to the crash reporter
        DebugLog.debug(message, args);

        // Toast the message to the user
        String message = String.format(Locale.US, this.message, args);
        Toast.makeText(context, "[Debug] " + message, Toast.LENGTH_LONG).show();
    }
}
