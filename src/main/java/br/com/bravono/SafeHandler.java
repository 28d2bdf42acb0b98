package br.com.bravono;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that also takes results directly: onObjectMessage for a result of type T
 * and onMessageWithArg for a code with an optional payload. Both do nothing unless overridden.
 */
public class SafeHandler<T> extends Handler {

    public SafeHandler() {
        super(Looper.getMainLooper());
    }

    public void onObjectMessage(T object) {
    }

    public void onMessageWithArg(int what, Object obj) {
    }
}
