/*
 * Connects RideStatusFragment to its layout. The constructor finds each required view by id in
 * source, stores it in the matching fragment field, and attaches debounced click listeners that
 * call the four toggle methods of the fragment. The four clickable views are also kept here, so
 * unbind can remove their listeners after it clears the fragment's fields. The target field
 * doubles as the bound flag: unbind sets it to null, and a second call to unbind throws
 * IllegalStateException.
 */
package br.com.bravono.ride.request.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RideStatusFragment_ViewBinding implements Unbinder {
  private RideStatusFragment target;

  /**
   * These fields are kept only so that unbind can remove the click listeners.
   */
  private View headerView;
  private View messageView;
  private View driverView;
  private View toggleButtonView;

  @UiThread
  public RideStatusFragment_ViewBinding(final RideStatusFragment target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is missing from source, so
    // every view listed here must exist in the layout.
    target.mRootView = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRootView'");
    View view;
    // One view fills the field, the saved reference and the click target. The description names
    // both the field and the method, so either one appears in the error message.
    view = Utils.findRequiredView(source, R.id.rl_header_view, "field 'mHeaderView' and method 'toggleCardsOnHeader'");
    target.mHeaderView = view;
    headerView = view;
    // The debouncing listener ignores a click that follows another one too quickly, so rapid taps
    // toggle the panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleCardsOnHeader();
      }
    });
    target.mHeadersContainer = Utils.findRequiredView(source, R.id.ll_headers_container, "field 'mHeadersContainer'");
    view = Utils.findRequiredView(source, R.id.rl_message_container, "field 'mMessageContainer' and method 'toggleCardsOnWaitingDriverInfo'");
    target.mMessageContainer = view;
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleCardsOnWaitingDriverInfo();
      }
    });
    // findRequiredViewAsType also casts the view to the given class and fails if the view is of a
    // different type.
    target.mStatusMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_status_message, "field 'mStatusMessageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_driver_container, "field 'mDriverContainer' and method 'toggleCardsOnDriverInfo'");
    target.mDriverContainer = view;
    driverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleCardsOnDriverInfo();
      }
    });
    target.mDriverProfilePictureImageView = Utils.findRequiredViewAsType(source, R.id.im_driver_profile_picture, "field 'mDriverProfilePictureImageView'", ImageView.class);
    target.mDriverNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mDriverNameTextView'", TextView.class);
    target.mDriverRatingTextView = Utils.findRequiredViewAsType(source, R.id.tv_driver_rating, "field 'mDriverRatingTextView'", TextView.class);
    target.mDriverRatingStarIcon = Utils.findRequiredViewAsType(source, R.id.im_start_icon, "field 'mDriverRatingStarIcon'", ImageView.class);
    target.mVehicleDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_description, "field 'mVehicleDescriptionTextView'", TextView.class);
    target.mVehiclePlateTextView = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate, "field 'mVehiclePlateTextView'", TextView.class);
    target.mPinCodeContainer = Utils.findRequiredView(source, R.id.ll_pin_code_container, "field 'mPinCodeContainer'");
    target.mPinCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_pin_code, "field 'mPinCodeTextView'", TextView.class);
    target.mDriverPhoneButton = Utils.findRequiredView(source, R.id.im_driver_phone_button, "field 'mDriverPhoneButton'");
    view = Utils.findRequiredView(source, R.id.toggle_cards_button, "field 'mToggleCardsButton' and method 'toggleCards'");
    target.mToggleCardsButton = view;
    toggleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleCards();
      }
    });
    target.mToggleCardsButtonImage = Utils.findRequiredView(source, R.id.toggle_cards_button_image, "field 'mToggleCardsButtonImage'");
    target.mCardsContainer = Utils.findRequiredView(source, R.id.rl_cards_container, "field 'mCardsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RideStatusFragment target = this.target;
    // The clear-and-check on target makes this method usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment no longer holds its views, which is the case the null check in
    // setHeaderHeight handles.
    target.mRootView = null;
    target.mHeaderView = null;
    target.mHeadersContainer = null;
    target.mMessageContainer = null;
    target.mStatusMessageTextView = null;
    target.mDriverContainer = null;
    target.mDriverProfilePictureImageView = null;
    target.mDriverNameTextView = null;
    target.mDriverRatingTextView = null;
    target.mDriverRatingStarIcon = null;
    target.mVehicleDescriptionTextView = null;
    target.mVehiclePlateTextView = null;
    target.mPinCodeContainer = null;
    target.mPinCodeTextView = null;
    target.mDriverPhoneButton = null;
    target.mToggleCardsButton = null;
    target.mToggleCardsButtonImage = null;
    target.mCardsContainer = null;

    // Removing the listeners stops them from calling into the fragment after it has been unbound.
    headerView.setOnClickListener(null);
    headerView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    driverView.setOnClickListener(null);
    driverView = null;
    toggleButtonView.setOnClickListener(null);
    toggleButtonView = null;
  }
}
