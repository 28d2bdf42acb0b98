package com.facebook;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see FacebookSdk): hands activity results to the callbacks registered with it. */
public class CallbackManager {
    private final List<Runnable> pending = new ArrayList<>();

    public void pendingAdd(Runnable result) {
        pending.add(result);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Delivers what the log-ins started since the last call ended with. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Runnable> ready = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : ready) {
            r.run();
        }
        return !ready.isEmpty();
    }
}
