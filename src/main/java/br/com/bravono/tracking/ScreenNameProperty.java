/*
 * A single screen-name constant whose toString returns its stored string, not the enum name.
 */
package br.com.bravono.tracking;

public enum ScreenNameProperty {

    HOME("home");

    private String mValue;

    ScreenNameProperty(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
