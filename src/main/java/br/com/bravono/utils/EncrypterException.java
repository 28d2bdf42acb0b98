/*
 * Checked exception that carries a detail message and its underlying cause.
 */
package br.com.bravono.utils;

public class EncrypterException extends Exception {
    public EncrypterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
