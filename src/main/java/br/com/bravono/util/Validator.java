/*
 * Checks an email against Android's EMAIL_ADDRESS pattern, returning false for null or blank
 * input.
 */
package br.com.bravono.util;

import android.util.Patterns;

public class Validator {
	public static boolean isValidEmail(final String email) {
		boolean ret = false;
		if (null != email && email.trim().length() > 0) {
			ret = Patterns.EMAIL_ADDRESS.matcher(email).matches();
		}
		return ret;
	}
}
