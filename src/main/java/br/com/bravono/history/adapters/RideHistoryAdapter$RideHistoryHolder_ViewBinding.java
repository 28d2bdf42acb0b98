/*
 * Looks up the five row views of a RideHistoryHolder by id and stores them in its fields, then
 * clears those fields on unbind; each instance serves one holder and can be unbound once.
 */
package br.com.bravono.history.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RideHistoryAdapter$RideHistoryHolder_ViewBinding implements Unbinder {
  private RideHistoryAdapter.RideHistoryHolder holder;

  @UiThread
  public RideHistoryAdapter$RideHistoryHolder_ViewBinding(RideHistoryAdapter.RideHistoryHolder target, View source) {
      this.holder = target;
      // Each lookup throws if the id is absent from the row layout or the view has another type,
      // so the layout and the holder fields must match.
      target.mImageDriver = Utils.findRequiredViewAsType(source, R.id.history_driver_image, "field 'mImageDriver'", ImageView.class);
      target.mTextDriverName = Utils.findRequiredViewAsType(source, R.id.history_driver_name, "field 'mTextDriverName'", TextView.class);
      target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.history_ride_address, "field 'mTextLocation'", TextView.class);
      target.mTextDate = Utils.findRequiredViewAsType(source, R.id.history_ride_date, "field 'mTextDate'", TextView.class);
      target.mImagePayType = Utils.findRequiredViewAsType(source, R.id.history_ride_pay_type, "field 'mImagePayType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      RideHistoryAdapter.RideHistoryHolder target = this.holder;
      // A second unbind finds the holder already null and throws.
      if(target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      } else {
          // Dropping the holder reference first marks this binding as used up, so any later unbind
          // throws.
          this.holder = null;
          target.mImageDriver = null;
          target.mTextDriverName = null;
          target.mTextLocation = null;
          target.mTextDate = null;
          target.mImagePayType = null;
      }
  }
}
