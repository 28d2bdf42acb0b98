/*
 * TextFlagHolder subclass that only forwards its message to the parent constructor.
 */
package com.pelvinex.internal;

public class TextMessage extends TextFlagHolder {
    public TextMessage(String message) {
        super(message);
    }
}
