package com.pelvinex.checkout.viewmodel;

import android.content.Context;

/**
 * The express sign-in screen's state: the password typed; its button hands the password to the
 * screen, and the password field's focus asks the screen to highlight it.
 */
public class SignInViewModel {

    /** The screen that acts on the view model's events. */
    public interface OnSignInViewModelCallbackListener {
        void signInClicked(String password);

        void highlightEditText(boolean focus);
    }

    private OnSignInViewModelCallbackListener listener;
    private String password = "";

    public SignInViewModel(Context context) {
    }

    public void setListener(OnSignInViewModelCallbackListener listener) {
        this.listener = listener;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void buttonClick() {
        if (listener != null) {
            listener.signInClicked(password);
        }
    }

    public void passwordFocusChanged(boolean focus) {
        if (listener != null) {
            listener.highlightEditText(focus);
        }
    }
}
