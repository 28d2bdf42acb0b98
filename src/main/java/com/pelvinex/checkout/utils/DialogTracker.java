package com.pelvinex.checkout.utils;

import android.app.AlertDialog;
import android.app.Dialog;

/**
 * The alert dialog the SDK shows last, if any, so the session can close it when it ends.
 */
public final class DialogTracker {

    private DialogTracker() {
    }

    public static AlertDialog getCurrentDialog() {
        Dialog dialog = DialogFactory.getCurrentDialog();
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }
}
