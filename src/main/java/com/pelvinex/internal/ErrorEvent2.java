package com.pelvinex.internal;

import com.pelvinex.checkout.utils.DialogType;

/**
 * An error dialog: its message and title resources and its type.
 */
public class ErrorEvent2 extends Event {
    private int code;
    private int messageId;
    private int titleId;
    private DialogType dialogType;

    public ErrorEvent2(int code, int messageId, int titleId, DialogType dialogType) {
        this.code = code;
        this.messageId = messageId;
        this.titleId = titleId;
        this.dialogType = dialogType;
    }

    public int getCode() {
        return code;
    }

    public int getMessageResId() {
        return messageId;
    }

    public int getTitleId() {
        return titleId;
    }

    public DialogType getDialogType() {
        return dialogType;
    }
}
