/*
 * Describes an error dialog by the string resources of its message and title, a numeric code and
 * an error type, all fixed at construction.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.utils.ErrorType;

/**
 * An error dialog to show.
 */
public class ErrorDialogEvent extends Event {
    private int messageId;
    private int titleId;
    private int code;
    private ErrorType errorType;

    /**
     * The message resource comes before the title resource, and swapping the two arguments still
     * compiles.
     */
    public ErrorDialogEvent(int messageId, int titleId, int code, ErrorType errorType) {
        this.messageId = messageId;
        this.titleId = titleId;
        this.code = code;
        this.errorType = errorType;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getCode() {
        return code;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
