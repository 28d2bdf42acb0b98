/*
 * Click listener tied to one EditMyPinActivity that forwards every click, with its view, to the
 * activity's onSaveClick; instances are built only through create.
 */
package br.com.bravono.ui;

import android.view.View;

final class EditMyPinSaveListener implements View.OnClickListener {
    private final EditMyPinActivity activity;

    private EditMyPinSaveListener(EditMyPinActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditMyPinActivity activity) {
        return new EditMyPinSaveListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick(view);
    }
}
