/*
 * Sends every click, with the clicked view, to onChangeCardClick on the PaymentMethodAdapter it
 * was built with; instances come only from create.
 */
package br.com.bravono.ui.adapters;

import android.view.View;

final class AdapterClickForwarder implements View.OnClickListener {
    private final PaymentMethodAdapter handler;

    private AdapterClickForwarder(PaymentMethodAdapter handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(PaymentMethodAdapter handler) {
        return new AdapterClickForwarder(handler);
    }

    @Override
    public void onClick(View v) {
        handler.onChangeCardClick(v);
    }
}
