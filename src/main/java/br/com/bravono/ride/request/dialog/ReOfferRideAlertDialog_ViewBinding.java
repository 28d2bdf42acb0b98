/*
 * Fills the five view fields of a ReOfferRideAlertDialog from an inflated view, looking each up by
 * id and type, and clears them on unbind. ButterKnife.bind creates this object.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout
 * must contain all five ids.
 */
package br.com.bravono.ride.request.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReOfferRideAlertDialog_ViewBinding implements Unbinder {
  private ReOfferRideAlertDialog target;

  @UiThread
  public ReOfferRideAlertDialog_ViewBinding(ReOfferRideAlertDialog target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mServiceImageView = Utils.findRequiredViewAsType(source, R.id.service_car_logo, "field 'mServiceImageView'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.service_loading, "field 'mLoadingView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReOfferRideAlertDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views from a destroyed layout. Any
    // later access to them, for example from the rotation handler, would find null.
    target.mTitleView = null;
    target.mMessageView = null;
    target.mButton = null;
    target.mServiceImageView = null;
    target.mLoadingView = null;
  }
}
