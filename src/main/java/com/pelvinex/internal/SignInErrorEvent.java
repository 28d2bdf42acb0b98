/*
 * Carries a sign-in error for a dialog, adding a code and a title id to the message id and dialog
 * type held by SignInResultEvent.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.utils.DialogType;

/**
 * An error dialog: its message and title resources and its type.
 */
public class SignInErrorEvent extends SignInResultEvent {
    private int code;
    private int titleId;
    /**
     * Holds the same value passed to super, so getDialogType and getType return the same type.
     */
    private DialogType dialogType;

    public SignInErrorEvent(int code, int messageId, int titleId, DialogType dialogType) {
        super(messageId, dialogType);
        this.code = code;
        this.titleId = titleId;
        this.dialogType = dialogType;
    }

    public int getCode() {
        return code;
    }

    /**
     * Reads the message id stored in the parent.
     */
    public int getMessageResId() {
        return getMessageId();
    }

    public int getTitleId() {
        return titleId;
    }

    public DialogType getDialogType() {
        return dialogType;
    }
}
