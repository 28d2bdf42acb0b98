/*
 * Turns the OK click of an ImageMessageDialog into a call to its package-private
 * onPositiveClicked. Each create call returns a new forwarder bound to one dialog.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class ImageDialogClickForwarder implements DialogInterface.OnClickListener {

    private final ImageMessageDialog target;

    private ImageDialogClickForwarder(ImageMessageDialog target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(ImageMessageDialog target) {
        return new ImageDialogClickForwarder(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button id are passed through unchanged; the target ignores both.
        target.onPositiveClicked(dialog, which);
    }
}
