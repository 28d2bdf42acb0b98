/*
 * Click listener tied to one EditAccountActivity that forwards every click, with its view, to the
 * activity's onSaveClick; instances are built only through create.
 */
package br.com.bravono.ui;

import android.view.View;

final class EditAccountCancelListener implements View.OnClickListener {
    private final EditAccountActivity activity;

    private EditAccountCancelListener(EditAccountActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditAccountActivity activity) {
        return new EditAccountCancelListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick(view);
    }
}
