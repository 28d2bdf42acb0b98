/*
 * Connects the cancel-reason layout to its activity. bind stores the required radio group in the
 * activity's field and makes the send button call sendCancelReason through a debounced click
 * listener. unbind clears that field.
 */
package br.com.bravono.cancel;

import android.view.View;
import android.widget.RadioGroup;

import br.com.bravono.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CancelReasonActivity$$ViewBinder<T extends CancelReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view with this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.cancelOptions, "field 'mCancelOptionsRadioGroup'");
    target.mCancelOptionsRadioGroup = finder.castView(view, R.id.cancelOptions, "field 'mCancelOptionsRadioGroup'");
    view = finder.findRequiredView(source, R.id.btSend, "method 'sendCancelReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCancelReason();
      }
    });
  }

  /**
   * Only the field is cleared here; the click listener set in bind stays attached to the button
   * view.
   */
  @Override public void unbind(T target) {
    target.mCancelOptionsRadioGroup = null;
  }
}
