/*
 * Binds the geolocation onboarding layout. inflate inflates it, requires nine child views by id,
 * and passes them in fixed order to a private constructor. Callers reach the continue button, the
 * location icon, the progress bar, two text views and two ConstraintLayout groups through public
 * fields, and the root through getRoot. A missing child makes inflate throw NullPointerException
 * naming that child's resource id, so a binding is never returned partly filled.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityGeolocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Private, like tvLocationEnabledLabel, so inflate requires both views to exist although callers
   * cannot reach either through this binding.
   */
  @NonNull
  private ImageView ivLogoTop;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
   * references, so the views of each location state can be shown or hidden together.
   */
  @NonNull
  public final Group locationDisabledGroup;

  @NonNull
  public final Group locationEnabledGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IncodeTextView tvLocationDisabledLabel;

  @NonNull
  private IncodeTextView tvLocationEnabledLabel;

  @NonNull
  public final IncodeTextView tvLocationValue;

  /**
   * Argument order must match the call in inflate; the three IncodeTextView, two ImageView and two
   * Group parameters are interchangeable by type, so a swap would compile and bind the wrong
   * views.
   */
  private OnboardSdkActivityGeolocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnContinue, @NonNull ImageView ivLocation, @NonNull ImageView ivLogoTop,
      @NonNull Group locationDisabledGroup, @NonNull Group locationEnabledGroup,
      @NonNull ProgressBar progressBar, @NonNull IncodeTextView tvLocationDisabledLabel,
      @NonNull IncodeTextView tvLocationEnabledLabel, @NonNull IncodeTextView tvLocationValue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLocation = ivLocation;
    this.ivLogoTop = ivLogoTop;
    this.locationDisabledGroup = locationDisabledGroup;
    this.locationEnabledGroup = locationEnabledGroup;
    this.progressBar = progressBar;
    this.tvLocationDisabledLabel = tvLocationDisabledLabel;
    this.tvLocationEnabledLabel = tvLocationEnabledLabel;
    this.tvLocationValue = tvLocationValue;
  }

  /**
   * Returns the ConstraintLayout cast in inflate, which narrows ViewBinding's View return type for
   * callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityGeolocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false leaves the view unattached; the caller
    // places getRoot where it is needed.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_geolocation, null, false);
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.locationDisabledGroup;
      // A Group is itself a View child of the ConstraintLayout, so the same search below the root
      // finds it like any other view.
      Group locationDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationDisabledGroup == null) {
        break missingId;
      }

      id = R.id.locationEnabledGroup;
      Group locationEnabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationEnabledGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLocationDisabledLabel;
      IncodeTextView tvLocationDisabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDisabledLabel == null) {
        break missingId;
      }

      id = R.id.tvLocationEnabledLabel;
      IncodeTextView tvLocationEnabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationEnabledLabel == null) {
        break missingId;
      }

      id = R.id.tvLocationValue;
      IncodeTextView tvLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationValue == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise this throws
      // ClassCastException after every lookup has passed.
      return new OnboardSdkActivityGeolocationBinding((ConstraintLayout) rootView, btnContinue,
          ivLocation, ivLogoTop, locationDisabledGroup, locationEnabledGroup, progressBar,
          tvLocationDisabledLabel, tvLocationEnabledLabel, tvLocationValue);
    }
    // Worked example: if only tvLocationValue is absent, the eight earlier lookups pass, id holds
    // R.id.tvLocationValue, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
