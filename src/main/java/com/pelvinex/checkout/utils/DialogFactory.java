/*
 * Builds the SDK's alert and layout dialogs and records each one in a single static field, which
 * getCurrentDialog (and DialogTracker through it) reads back. Typed alerts go through buildDialog,
 * and the typed create forwards to it unchanged. Their title and message come from titleId and
 * messageId, where 0 means the type has no string. Layout dialogs fill a title, a message and two
 * buttons found by fixed view ids, and bindButton sets each button's text and click handling.
 */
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
 * A typed dialog shows its type's title and the given message (or its type's message), in words,
 * with confirm and, when a cancel listener is given, cancel buttons; a type without them shows its name.
 */
public final class DialogFactory {
    /**
     * Only reassigned, by each of the two builders, and never cleared here; it keeps the last
     * dialog built whether or not that dialog was shown or has since been dismissed.
     */
    private static Dialog currentDialog;

    private DialogFactory() {
    }

    public static AlertDialog buildDialog(Context context, DialogType dialogType,
                                          DialogInterface.OnClickListener onClickListenerConfirm,
                                          DialogInterface.OnClickListener onClickListenerCancel, String errorMsg) {
        // The message prefers a nonempty errorMsg, then the type's string, then the type's name;
        // TextUtils.isEmpty treats null and "" alike. For SIGNIN_FAILURE with no errorMsg, both
        // title and message read "SIGNIN FAILURE". For LEARN_MORE the title is its string but the
        // message falls back to "LEARN MORE".
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleId(dialogType) != 0 ? context.getString(titleId(dialogType)) : dialogType.name().replace('_', ' '))
                .setMessage(!TextUtils.isEmpty(errorMsg) ? errorMsg : messageId(dialogType) != 0
                        ? context.getString(messageId(dialogType)) : dialogType.name().replace('_', ' '))
                .setPositiveButton(android.R.string.ok, onClickListenerConfirm);
        // Without a cancel listener the alert shows only the OK button.
        if (onClickListenerCancel != null) {
            builder.setNegativeButton(android.R.string.cancel, onClickListenerCancel);
        }
        AlertDialog dialog = builder.create();
        // Recorded when built, not when shown, so the tracker also sees a dialog that its caller
        // never shows.
        currentDialog = dialog;
        return dialog;
    }

    /** The title of a typed dialog its callers open, or 0. */
    private static int titleId(DialogType dialogType) {
        // Returns 0 for any type without a title string; buildDialog checks for 0 and shows the
        // type's name instead.
        switch (dialogType) {
            case EXIT_PAYMENT:
                return com.pelvinex.checkout.R.string.vco_common_alert_exitPaymentTitle;
            case EXIT_ADD_ADDRESS:
                return com.pelvinex.checkout.R.string.vco_common_alert_exitAddressTitle;
            case ADD_A_CARD:
                return com.pelvinex.checkout.R.string.vco_pi_label_addCard;
            case CREDIT_ONLY:
                return com.pelvinex.checkout.R.string.vco_rnc_alert_creditOnlyTitle;
            case DEBIT_ONLY:
                return com.pelvinex.checkout.R.string.vco_rnc_alert_debitOnlyTitle;
            case ENABLE_TOUCH_ID:
                return com.pelvinex.checkout.R.string.vco_fp_alert_enableTitle;
            case LEARN_MORE:
                return com.pelvinex.checkout.R.string.vco_signup_alert_learnMore;
            case RETRY_DELETE_ADDRESS:
                return com.pelvinex.checkout.R.string.vco_address_alert_deleteFailedTitle;
            case RETRY_DELETE_PI:
                return com.pelvinex.checkout.R.string.vco_pi_alert_deleteFailedTitle;
            case THREEDS_FAILURE:
                return com.pelvinex.checkout.R.string.vco_rnc_alert_threeDSFailTitle;
            // Reached by UNKNOWN, SIGNIN_FAILURE, ACCOUNT_LOCKED_TEMP, ACCOUNT_LOCKED_PERM,
            // LOGIN_N_1 and DEVICE_LOCKED.
            default:
                return 0;
        }
    }

    /** The message of a typed dialog whose callers pass none (what its buttons do), or 0. */
    private static int messageId(DialogType dialogType) {
        // Covers the same types as titleId except LEARN_MORE, so every other type that has a title
        // also has a message.
        switch (dialogType) {
            case EXIT_PAYMENT:
                return com.pelvinex.checkout.R.string.vco_common_alert_exitPaymentMessage;
            case EXIT_ADD_ADDRESS:
                return com.pelvinex.checkout.R.string.vco_common_alert_exitAddressMessage;
            case ADD_A_CARD:
                return com.pelvinex.checkout.R.string.vco_rnc_alert_addCardMessage;
            case CREDIT_ONLY:
                return com.pelvinex.checkout.R.string.vco_rnc_alert_creditOnlyMessage;
            case DEBIT_ONLY:
                return com.pelvinex.checkout.R.string.vco_rnc_alert_debitOnlyMessage;
            case ENABLE_TOUCH_ID:
                return com.pelvinex.checkout.R.string.vco_fp_alert_enableMessage;
            case RETRY_DELETE_ADDRESS:
                return com.pelvinex.checkout.R.string.vco_address_alert_deleteRetryMessage;
            case RETRY_DELETE_PI:
                return com.pelvinex.checkout.R.string.vco_pi_alert_deleteRetryMessage;
            case THREEDS_FAILURE:
                return com.pelvinex.checkout.R.string.vco_rnc_alert_threeDSFailCardMessage;
            default:
                return 0;
        }
    }

    /**
     * Forwards unchanged to buildDialog, so the result is recorded as the current dialog in the
     * same way.
     */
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
        // Inflated without a parent, so the layout root's layout_ attributes are not applied.
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_title)).setText(titleId);
        ((TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_message)).setText(messageId);
        // Only the positive button gets the caller's listener; the negative one gets null, so a
        // click on it just dismisses. A listener replaces dismissal, so it must close the dialog
        // itself if the dialog should close.
        bindButton(dialog, (TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_positive), positiveTextId, listener);
        bindButton(dialog, (TextView) content.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_dialog_negative), negativeTextId, null);
        dialog.setContentView(content);
        currentDialog = dialog;
        return dialog;
    }

    private static void bindButton(final Dialog dialog, TextView button, int textId, final View.OnClickListener listener) {
        // A 0 text id hides the button with GONE, so it takes no space, and leaves it without a
        // click handler.
        if (textId == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog captured here is the one this call binds, so each button acts only on
                // its own dialog.
                if (listener != null) {
                    listener.onClick(view);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Null until a dialog is built; DialogTracker returns it only when it is an AlertDialog, so
     * after a layout dialog it gets null.
     */
    public static Dialog getCurrentDialog() {
        return currentDialog;
    }
}
