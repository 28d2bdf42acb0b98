/*
 * Item-click listener that passes the adapter view, the row view, the position and the row id
 * unchanged to PaymentAndPromotionsActivity.onPaymentItemClick.
 */
package br.com.bravono.ui;

import android.view.View;
import android.widget.AdapterView;

final class PaymentItemClickListener implements AdapterView.OnItemClickListener {
    private final PaymentAndPromotionsActivity activity;

    private PaymentItemClickListener(PaymentAndPromotionsActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(PaymentAndPromotionsActivity activity) {
        return new PaymentItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onPaymentItemClick(adapterView, view, position, id);
    }
}
