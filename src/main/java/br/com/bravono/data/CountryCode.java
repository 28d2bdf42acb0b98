/*
 * A plain holder for a phone country's name, its code and its dial code.
 */
package br.com.bravono.data;

import java.io.Serializable;

/** Country code for phone number. **/
public class CountryCode implements Serializable {

	private static final long serialVersionUID = 4786356186091948L;

	public String name;
	public String code;
	public String dialCode;

}
