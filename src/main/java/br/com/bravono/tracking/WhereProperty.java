/*
 * Three constants whose toString returns the stored lowercase string instead of the enum name.
 */
package br.com.bravono.tracking;

public enum WhereProperty {

	HOME("home"),
	FAVORITES("favorites"),
	RETRY("retry");

	private String mValue;

	WhereProperty(String value) {
		mValue = value;
	}

	@Override
	public String toString() {
		return mValue;
	}
}
