/*
 * Sends clicks on ReferralDialogFragment's share button, with the clicked view, to onShareClicked
 * of the owner passed to create.
 */
package br.com.bravono.ui.dialogs;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final ReferralDialogFragment owner;

    private ShareClickListener(ReferralDialogFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ReferralDialogFragment owner) {
        return new ShareClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onShareClicked(view);
    }
}
