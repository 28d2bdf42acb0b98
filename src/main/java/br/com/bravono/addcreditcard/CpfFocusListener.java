/*
 * Forwards focus changes of the CPF input to the activity, which validates the value when focus
 * leaves.
 */
package br.com.bravono.addcreditcard;

import android.view.View;

final class CpfFocusListener implements View.OnFocusChangeListener {

    private final AddPaymentMethodActivity activity;

    private CpfFocusListener(AddPaymentMethodActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(AddPaymentMethodActivity activity) {
        return new CpfFocusListener(activity);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.onCpfFocusChanged(v, hasFocus);
    }

}
