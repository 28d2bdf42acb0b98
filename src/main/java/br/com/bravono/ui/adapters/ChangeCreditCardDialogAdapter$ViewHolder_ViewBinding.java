/*
 * Binds the three views of a change-card row to the fields of
 * ChangeCreditCardDialogAdapter.ViewHolder and later releases them. The constructor looks up each
 * view in the given source by id, checks its type, and stores it straight into the holder. unbind
 * drops the holder reference and nulls those fields, so it may run only once for each binding.
 */
package br.com.bravono.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeCreditCardDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeCreditCardDialogAdapter.ViewHolder target;

  @UiThread
  public ChangeCreditCardDialogAdapter$ViewHolder_ViewBinding(ChangeCreditCardDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This is a required lookup: a missing id or a view of another class makes the binding fail,
    // and the quoted field name appears in that error.
    target.mFlagView = Utils.findRequiredViewAsType(source, R.id.change_card_flag, "field 'mFlagView'", ImageView.class);
    target.mCreditCardNameView = Utils.findRequiredViewAsType(source, R.id.change_card_item_name, "field 'mCreditCardNameView'", TextView.class);
    target.mCreditCardNumberView = Utils.findRequiredViewAsType(source, R.id.change_card_item_number, "field 'mCreditCardNumberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCreditCardDialogAdapter.ViewHolder target = this.target;
    // Because the target is cleared first, a second unbind call ends here with an exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlagView = null;
    target.mCreditCardNameView = null;
    target.mCreditCardNumberView = null;
  }
}
