/*
 * Connects a SearchAddressLayout to its child views. The constructor looks up seven required views
 * by id and stores them in the layout's fields. It also attaches click listeners to four views
 * that forward to the layout's click methods. References to those four views are kept so unbind
 * can detach the listeners later. unbind clears both the layout's fields and the listeners, and
 * may be called only once per binding.
 */
package br.com.bravono.ui.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchAddressLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private SearchAddressLayout target;

  private View currentLocationView;
  private View destinationActionView;
  private View destinationView;
  private View pickupView;

  @UiThread
  public SearchAddressLayout_ViewBinding(SearchAddressLayout target) {
    // Uses the layout as its own view source, since SearchAddressLayout inflates its children into
    // itself.
    this(target, target);
  }

  @UiThread
  public SearchAddressLayout_ViewBinding(final SearchAddressLayout target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from source
    // or the view has another type.
    target.mSearchPickupAddressLine1 = Utils.findRequiredViewAsType(source, R.id.tv_search_pickup_address_line_1, "field 'mSearchPickupAddressLine1'", TextView.class);
    target.mSearchPickupAddressLine2 = Utils.findRequiredViewAsType(source, R.id.tv_search_pickup_address_line_2, "field 'mSearchPickupAddressLine2'", TextView.class);
    target.mSearchDestinationAddressLine1 = Utils.findRequiredViewAsType(source, R.id.tv_search_destination_address_line_1, "field 'mSearchDestinationAddressLine1'", TextView.class);
    target.mSearchDestinationAddressLine2 = Utils.findRequiredViewAsType(source, R.id.tv_search_destination_address_line_2, "field 'mSearchDestinationAddressLine2'", TextView.class);
    // One lookup serves both the field and the click listener for this button.
    view = Utils.findRequiredView(source, R.id.img_search_current_location, "field 'mLocationButton' and method 'currentLocationButtonClick'");
    target.mLocationButton = Utils.castView(view, R.id.img_search_current_location, "field 'mLocationButton'", ImageButton.class);
    currentLocationView = view;
    // DebouncingOnClickListener calls doClick, which forwards to the layout's handler with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentLocationButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_destination_action, "field 'mDestinationToggle' and method 'toggleDestinationAction'");
    target.mDestinationToggle = Utils.castView(view, R.id.img_search_destination_action, "field 'mDestinationToggle'", ImageButton.class);
    destinationActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleDestinationAction(v);
      }
    });
    target.mNumberField = Utils.findRequiredViewAsType(source, R.id.et_search_pickup_address_number_editable, "field 'mNumberField'", EditText.class);
    // The destination and pickup rows have click handlers but no fields, so only the listener
    // reference is kept for them.
    view = Utils.findRequiredView(source, R.id.ll_search_destination, "method 'changeDestination'");
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeDestination(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_pickup, "method 'onPickupAddressClick'");
    pickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickupAddressClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressLayout target = this.target;
    // Clearing target first makes a second call throw instead of reaching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchPickupAddressLine1 = null;
    target.mSearchPickupAddressLine2 = null;
    target.mSearchDestinationAddressLine1 = null;
    target.mSearchDestinationAddressLine2 = null;
    target.mLocationButton = null;
    target.mDestinationToggle = null;
    target.mNumberField = null;

    // Detaching the listeners drops the callbacks that hold the layout.
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    destinationActionView.setOnClickListener(null);
    destinationActionView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    pickupView.setOnClickListener(null);
    pickupView = null;
  }
}
