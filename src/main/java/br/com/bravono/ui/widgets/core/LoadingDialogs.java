/*
 * Builds a title-less Dialog whose content is the dialog_loading layout, with the message put into
 * its tv_message view. The three public overloads only choose the cancellable flag and the cancel
 * listener, defaulting to cancellable with no listener. The dialog is returned without being
 * shown, so callers still call show().
 */
package br.com.bravono.ui.widgets.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.bravono.R;

/**
 * Helper methods to build loading dialogs
 */
public class LoadingDialogs {
    public static Dialog showLoadingDialog(Context context, String message) {
        return buildLoadingDialog(context, message, true, null);
    }

    public static Dialog showLoadingDialog(Context context, String message, boolean cancellable) {
        return buildLoadingDialog(context, message, cancellable, null);
    }

    public static Dialog showLoadingDialog(Context context, String message, DialogInterface.OnCancelListener listener) {
        return buildLoadingDialog(context, message, true, listener);
    }

    private static Dialog buildLoadingDialog(final Context context, String message, boolean cancellable, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancellable);
        dialog.setOnCancelListener(cancelListener);
        // The context must be an Activity, whose inflater is used here; any other Context throws
        // ClassCastException.
        dialog.setContentView(((Activity) context)
                .getLayoutInflater().inflate(R.layout.dialog_loading, null, false));

        // These flags let the dialog appear over the lock screen and dismiss a non-secure keyguard
        // while it is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);

        return dialog;
    }
}
