package br.com.bravono.utils.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener when the soft keyboard opens or closes over the root view: the keyboard counts as
 * shown while the visible part of the window is shorter than the root view by more than a quarter.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface MessageDialogListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final View rootView;
    private MessageDialogListener listener;
    private boolean shown;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        boolean nowShown = height - visible.height() > height / 4;
        if (nowShown != shown && listener != null) {
            if (nowShown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
        shown = nowShown;
    }
}
