/*
 * Closes whichever dialog was clicked and does nothing else. One shared stateless instance serves
 * every button that uses it, such as the location dialog's close button.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class DismissClickHandler implements DialogInterface.OnClickListener {

    private static final DismissClickHandler INSTANCE = new DismissClickHandler();

    private DismissClickHandler() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
