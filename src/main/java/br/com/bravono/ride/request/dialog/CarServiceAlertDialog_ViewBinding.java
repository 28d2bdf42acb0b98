/*
 * Fills the three view fields of a CarServiceAlertDialog from an inflated view, looking each up by
 * id and type, and clears them again on unbind. ButterKnife.bind creates this object.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package br.com.bravono.ride.request.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarServiceAlertDialog_ViewBinding implements Unbinder {
  private CarServiceAlertDialog target;

  @UiThread
  public CarServiceAlertDialog_ViewBinding(CarServiceAlertDialog target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mConfirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServiceAlertDialog target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.mTitleView = null;
    target.mMessageView = null;
    target.mConfirmButton = null;
  }
}
