/*
 * Wraps an already inflated confirm-place sheet and looks up its title, address and confirm button
 * once by id. bind is the only entry point and does no inflation, so the caller creates and
 * attaches the view.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout view_confirm_place_bottom_sheet (written by hand: the build has no view binding generator). */
public final class ViewConfirmPlaceBottomSheetBinding implements ViewBinding {
  private final View rootView;

  public final TextView title;

  public final TextView address;

  public final Button confirmButton;

  /**
   * The lookups run once here, so each field keeps the view found at bind time. An id missing from
   * the layout leaves its field null.
   */
  private ViewConfirmPlaceBottomSheetBinding(View rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.confirm_place_title);
    this.address = rootView.findViewById(R.id.confirm_place_address);
    this.confirmButton = rootView.findViewById(R.id.confirm_place_button);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewConfirmPlaceBottomSheetBinding bind(View rootView) {
    return new ViewConfirmPlaceBottomSheetBinding(rootView);
  }
}
