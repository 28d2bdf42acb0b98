/*
 * Forwards the positive button of a ConfirmMessageDialog to its package-private onPositiveClicked
 * method, passing along the dialog and which-button values.
 */
package br.com.bravono.ride.request.dialog;

import android.content.DialogInterface;


final class ConfirmMessageOkListener implements DialogInterface.OnClickListener {
  private final ConfirmMessageDialog fragment;

  private ConfirmMessageOkListener(ConfirmMessageDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onPositiveClicked(dialog, which);
  }

  /**
   * The constructor is private, so this factory is the only way to create an instance.
   */
  public static DialogInterface.OnClickListener create(ConfirmMessageDialog fragment) {
    return new ConfirmMessageOkListener(fragment);
  }
}
