/*
 * Forwards clicks on the receipt's expand button to ReceiptFragment.onExpandClick, which can stay
 * package-private; instances are built only through create.
 */
package br.com.bravono.ride.receipt;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    private final ReceiptFragment fragment;

    private ExpandClickListener(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ReceiptFragment fragment) {
        return new ExpandClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onExpandClick(v);
    }
}
