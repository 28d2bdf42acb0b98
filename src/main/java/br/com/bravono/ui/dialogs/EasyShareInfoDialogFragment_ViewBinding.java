/*
 * Fills EasyShareInfoDialogFragment's three view fields by id from a view tree, and routes
 * debounced clicks on the enable and not-now buttons to onClickEnableEasyShare and onClickNotNow.
 * unbind reverses this a single time, clearing the fields and both click listeners, and throws
 * IllegalStateException on a repeat call.
 */
package br.com.bravono.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EasyShareInfoDialogFragment_ViewBinding implements Unbinder {
  private EasyShareInfoDialogFragment target;

  /**
   * Both button views are held only so that unbind can remove the listeners set on them.
   */
  private View enableView;

  private View notNowView;

  @UiThread
  public EasyShareInfoDialogFragment_ViewBinding(final EasyShareInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.img_easy_share, "field 'mShareView'", ImageView.class);
    target.mEasyShareLabelView = Utils.findRequiredViewAsType(source, R.id.easy_share_label, "field 'mEasyShareLabelView'", TextView.class);
    target.mEasyShareDescView = Utils.findRequiredViewAsType(source, R.id.easy_share_description, "field 'mEasyShareDescView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_enable, "method 'onClickEnableEasyShare'");
    enableView = view;
    // Debounced: a click that lands right after another, before the listener is enabled again, is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnableEasyShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_not_now, "method 'onClickNotNow'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyShareInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching view fields that are
    // already null.
    this.target = null;

    target.mShareView = null;
    target.mEasyShareLabelView = null;
    target.mEasyShareDescView = null;

    enableView.setOnClickListener(null);
    enableView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}
