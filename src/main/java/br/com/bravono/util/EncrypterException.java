/*
 * Checked exception carrying a message and its underlying cause.
 */
package br.com.bravono.util;

public class EncrypterException extends Exception {
	
	private static final long serialVersionUID = 2699577096011945290L;

	public EncrypterException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
