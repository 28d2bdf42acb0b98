/*
 * Connects CreditCardAdapter.CreditCardViewHolder to the four views of a credit-card row: the flag
 * image, the name and number texts, and the favorite button. The constructor resolves each id
 * against the row and writes the view into the holder. unbind may run once; it forgets the holder
 * and nulls all four fields so they no longer point into the row.
 */
package br.com.bravono.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreditCardAdapter$CreditCardViewHolder_ViewBinding implements Unbinder {
  private CreditCardAdapter.CreditCardViewHolder target;

  @UiThread
  public CreditCardAdapter$CreditCardViewHolder_ViewBinding(CreditCardAdapter.CreditCardViewHolder target,
      View source) {
    this.target = target;

    target.mFlagImage = Utils.findRequiredViewAsType(source, R.id.img_credit_card, "field 'mFlagImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameText'", TextView.class);
    target.mNumberText = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberText'", TextView.class);
    // The favorite button is looked up as an ImageButton, the type that CreditCardAdapter passes
    // to bindFavoriteButton.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bt_favorite, "field 'mButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardAdapter.CreditCardViewHolder target = this.target;
    // Clearing the target before the fields makes a repeated unbind fail here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlagImage = null;
    target.mNameText = null;
    target.mNumberText = null;
    target.mButton = null;
  }
}
