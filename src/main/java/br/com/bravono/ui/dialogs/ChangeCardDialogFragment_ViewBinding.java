/*
 * Fills ChangeCardDialogFragment's two view fields by id from a view tree, and routes debounced
 * clicks on the add-new-card view to addCreditCardListener. unbind undoes this a single time,
 * clearing the fields and the click listener, and throws if it is called again.
 */
package br.com.bravono.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeCardDialogFragment_ViewBinding implements Unbinder {
  private ChangeCardDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener installed on it.
   */
  private View addNewCardView;

  @UiThread
  public ChangeCardDialogFragment_ViewBinding(final ChangeCardDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.change_card_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mVisaCheckoutAvailableLayout = Utils.findRequiredViewAsType(source, R.id.change_visa_layout, "field 'mVisaCheckoutAvailableLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.change_card_add_new_card, "method 'addCreditCardListener'");
    addNewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCreditCardListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the IllegalStateException above instead of
    // repeating the cleanup.
    this.target = null;

    target.mRecyclerView = null;
    target.mVisaCheckoutAvailableLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    addNewCardView.setOnClickListener(null);
    addNewCardView = null;
  }
}
