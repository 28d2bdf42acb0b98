/*
 * Editor-action listener that delegates to PaymentAndPromotionsActivity.onVoucherEditorAction and
 * passes its arguments through unchanged.
 */
package br.com.bravono.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class PaymentEditorActionListener implements TextView.OnEditorActionListener {
    private final PaymentAndPromotionsActivity activity;

    private PaymentEditorActionListener(PaymentAndPromotionsActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(PaymentAndPromotionsActivity activity) {
        return new PaymentEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The activity's answer is returned as is; true tells the TextView that the action was
        // consumed.
        return activity.onVoucherEditorAction(textView, i, keyEvent);
    }
}
