package com.pelvinex.internal;

import com.pelvinex.checkout.utils.DialogType;

/**
 * The result of a sign-in shown on the sign-in screen.
 */
public class SignInResultEvent extends Event {
    private int messageId;
    private DialogType type;

    public SignInResultEvent(int messageId, DialogType type) {
        this.messageId = messageId;
        this.type = type;
    }

    public SignInResultEvent() {
    }

    public int getMessageId() {
        return messageId;
    }

    public DialogType getType() {
        return type;
    }
}
