/*
 * Dialog button handler used by the carousel's funding spinner after a rejected choice. When told
 * to reselect, it first moves the spinner to the stored position (0 for credit, 1 for debit). In
 * every case it then reopens the spinner's dropdown with performClick, so the user can choose
 * again.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;
import android.widget.Spinner;

final class SpinnerDialogClickListener implements DialogInterface.OnClickListener {
    private CardCarouselAdapter carouselAdapter;
    private Spinner spinner;
    private int position;
    private boolean reselectOnCancel;

    SpinnerDialogClickListener(CardCarouselAdapter carouselAdapter,
                               boolean reselectOnCancel,
                               Spinner spinner,
                               int position) {
        this.carouselAdapter = carouselAdapter;
        this.reselectOnCancel = reselectOnCancel;
        this.spinner = spinner;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if(this.reselectOnCancel) {
            this.spinner.setSelection(this.position);
        }

        this.spinner.performClick();
    }
}
