/*
 * Holds one Android Spinner in a public field; it does not extend Event.
 */
package com.pelvinex.internal;

import android.widget.Spinner;

public class SpinnerHolder {
    public Spinner spinner;

    public SpinnerHolder(Spinner spinner) {
        this.spinner = spinner;
    }

}
