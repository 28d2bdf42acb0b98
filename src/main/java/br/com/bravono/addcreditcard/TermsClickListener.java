/*
 * Click listener for the terms text that asks the activity to open the terms URL. It holds the
 * area given when applyArea set it up, and each applyArea call installs a new listener.
 */
package br.com.bravono.addcreditcard;

import android.view.View;

import br.com.bravono.models.Area;

final class TermsClickListener implements View.OnClickListener {

    private final AddPaymentMethodActivity activity;

    private final Area area;

    private TermsClickListener(AddPaymentMethodActivity activity, Area area) {
        this.activity = activity;
        this.area = area;
    }

    public static View.OnClickListener create(AddPaymentMethodActivity activity, Area area) {
        return new TermsClickListener(activity, area);
    }

    @Override
    public void onClick(View v) {
        activity.openTermsOfUse(area, v);
    }

}
