/*
 * Sends clicks on a view to onDismissClicked of the ReferralDialogFragment given to create; that
 * fragment attaches it to its dismiss button.
 */
package br.com.bravono.ui.dialogs;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final ReferralDialogFragment owner;

    private DismissClickListener(ReferralDialogFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ReferralDialogFragment owner) {
        return new DismissClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onDismissClicked(view);
    }
}
