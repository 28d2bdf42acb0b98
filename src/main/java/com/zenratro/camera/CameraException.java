/*
 * Checked exception for camera failures, carrying either a message or an underlying cause.
 */
package com.zenratro.camera;

public class CameraException extends Exception {

    public CameraException(String message) {
        super(message);
    }

    public CameraException(Throwable exception) {
        super(exception);
    }
}
