/*
 * Asks the input method manager to hide the soft keyboard from the window of the given view;
 * hideKeyboard only forwards to hide.
 */
package br.com.bravono.utils.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard from the window that holds a view.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Does nothing when the system gives no input method manager.
     */
    public static void hide(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        hide(view);
    }
}
