package com.pelvinex.checkout.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvinex.internal.ScreenName;

/**
 * Builds the SDK's dialogs and remembers the last one built, so a session that ends can close it.
 * A typed dialog shows the given message (or its type in words) with confirm and, when a cancel
 * listener is given, cancel buttons.
 */
public final class DialogFactory {
    private static Dialog currentDialog;

    private DialogFactory() {
    }

    public static AlertDialog buildDialog(Context context, DialogType dialogType,
                                          DialogInterface.OnClickListener onClickListenerConfirm,
                                          DialogInterface.OnClickListener onClickListenerCancel, String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(dialogType.name().replace('_', ' '))
                .setMessage(TextUtils.isEmpty(errorMsg) ? dialogType.name().replace('_', ' ') : errorMsg)
                .setPositiveButton(android.R.string.ok, onClickListenerConfirm);
        if (onClickListenerCancel != null) {
            builder.setNegativeButton(android.R.string.cancel, onClickListenerCancel);
        }
        AlertDialog dialog = builder.create();
        currentDialog = dialog;
        return dialog;
    }

    public static AlertDialog create(Context context, DialogType dialogType,
                                     DialogInterface.OnClickListener onClickListenerConfirm,
                                     DialogInterface.OnClickListener onClickListenerCancel, String errorMsg) {
        return buildDialog(context, dialogType, onClickListenerConfirm, onClickListenerCancel, errorMsg);
    }

    /**
     * A dialog from a layout holding a title, a message and up to two buttons (ids title, message,
     * positive and negative); a button whose text resource is 0 is hidden.
     */
    public static Dialog create(Context context, int layoutId, int titleId, int messageId,
                                final View.OnClickListener listener, int positiveTextId, int negativeTextId,
                                ScreenName screenName) {
        final Dialog dialog = new Dialog(context);
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_title)).setText(titleId);
        ((TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_message)).setText(messageId);
        bindButton(dialog, (TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_positive), positiveTextId, listener);
        bindButton(dialog, (TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_negative), negativeTextId, null);
        dialog.setContentView(content);
        currentDialog = dialog;
        return dialog;
    }

    private static void bindButton(final Dialog dialog, TextView button, int textId, final View.OnClickListener listener) {
        if (textId == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    public static Dialog getCurrentDialog() {
        return currentDialog;
    }
}
