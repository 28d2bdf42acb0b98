/*
 * Binds the vehicle popup's layout, exposing its container, action button, loading view, close
 * button, title, description, disclaimer and image, each found by id once in the constructor.
 * Fields typed as plain View (the container, loading view and close button) accept any view class.
 * The typed fields throw ClassCastException if the layout's view is not of that class.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_popup_vehicle.xml (written by hand: the build has no view binding generator). */
public final class ActivityPopupVehicleBinding implements ViewBinding {
  private final View rootView;
  public final View popupVehicleContainer;
  public final Button popupVehicleButton;
  public final View popupVehicleLoadingView;
  public final View popupVehicleCloseButton;
  public final TextView popupVehicleTitle;
  public final TextView popupVehicleDescription;
  public final TextView popupVehicleDisclaimer;
  public final ImageView popupVehicleImageView;

  private ActivityPopupVehicleBinding(View rootView) {
    this.rootView = rootView;
    // If an id is missing from the layout, findViewById returns null, so that field is null and
    // the failure shows only when a caller uses it.
    this.popupVehicleContainer = rootView.findViewById(R.id.popup_vehicle_container);
    this.popupVehicleButton = rootView.findViewById(R.id.popup_vehicle_button);
    this.popupVehicleLoadingView = rootView.findViewById(R.id.popup_vehicle_loading_view);
    this.popupVehicleCloseButton = rootView.findViewById(R.id.popup_vehicle_close_button);
    this.popupVehicleTitle = rootView.findViewById(R.id.popup_vehicle_title);
    this.popupVehicleDescription = rootView.findViewById(R.id.popup_vehicle_description);
    this.popupVehicleDisclaimer = rootView.findViewById(R.id.popup_vehicle_disclaimer);
    this.popupVehicleImageView = rootView.findViewById(R.id.popup_vehicle_image_view);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPopupVehicleBinding inflate(LayoutInflater inflater) {
    return new ActivityPopupVehicleBinding(inflater.inflate(R.layout.activity_popup_vehicle, null, false));
  }
}
