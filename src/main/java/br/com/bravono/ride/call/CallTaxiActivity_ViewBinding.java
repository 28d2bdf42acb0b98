/*
 * Wires CallTaxiActivity's views to its fields for ButterKnife. The constructors look up four
 * views by id under a root view, store them in the activity's fields and route clicks on the
 * one-tap view to oneTapBubbleClick. unbind must come after construction and only once; it clears
 * those fields and the click listener so the activity no longer holds its views.
 */
package br.com.bravono.ride.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import br.com.bravono.R;
import br.com.bravono.ui.widgets.SearchAddressLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallTaxiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CallTaxiActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's field has
   * been set to null.
   */
  private View oneTapBubble;

  @UiThread
  public CallTaxiActivity_ViewBinding(CallTaxiActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallTaxiActivity_ViewBinding(final CallTaxiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchContainer'", SearchAddressLayout.class);
    target.mDriverConnect = Utils.findRequiredViewAsType(source, R.id.iv_driver_connect, "field 'mDriverConnect'", ImageView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.one_tap, "field 'mOneTapBubble' and method 'oneTapBubbleClick'");
    target.mOneTapBubble = Utils.castView(view, R.id.one_tap, "field 'mOneTapBubble'", ImageView.class);
    oneTapBubble = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls oneTapBubbleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneTapBubbleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallTaxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContainer = null;
    target.mDriverConnect = null;
    target.mLogo = null;
    target.mOneTapBubble = null;

    oneTapBubble.setOnClickListener(null);
    oneTapBubble = null;
  }
}
