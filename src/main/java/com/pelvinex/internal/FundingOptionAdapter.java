/*
 * Spinner adapter for funding option strings whose count hides the final array entry, so a
 * three-string array lists only two.
 */
package com.pelvinex.internal;

import android.widget.ArrayAdapter;

import com.pelvinex.checkout.VisaActivity;

final class FundingOptionAdapter extends ArrayAdapter<String> {

    private CardCarouselAdapter outerAdapter;
    FundingOptionAdapter(CardCarouselAdapter adapter, VisaActivity context, String[] countries) {
        super(context, android.R.layout.simple_spinner_item, countries);
        this.outerAdapter = adapter;

    }

    public final int getCount() {
        return super.getCount()-1;
    }
}
