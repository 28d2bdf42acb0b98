/*
 * Binds one row of the checks list. inflate builds the row under an optional parent and looks up
 * the icon, the title and the bottom connector in that order. It returns a binding, or throws
 * naming the first absent view. The public fields and getRoot give callers direct access without
 * further lookups.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeImageView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkVideoSelfieChecksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeImageView ivVsChecksIcon;

  @NonNull
  public final IncodeTextView tvVsChecksItemTitle;

  @NonNull
  public final View viewConnectorBottom;

  private OnboardSdkVideoSelfieChecksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeImageView ivVsChecksIcon, @NonNull IncodeTextView tvVsChecksItemTitle,
      @NonNull View viewConnectorBottom) {
    this.rootView = rootView;
    this.ivVsChecksIcon = ivVsChecksIcon;
    this.tvVsChecksItemTitle = tvVsChecksItemTitle;
    this.viewConnectorBottom = viewConnectorBottom;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkVideoSelfieChecksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent supplies layout parameters for the row's root, but attachToRoot false keeps the
    // row unattached, so whoever receives getRoot() adds it; passing null drops the root's
    // layout_* attributes.
    View root = inflater.inflate(R.layout.onboard_sdk_video_selfie_checks_item, parent, false);
    int id_ = R.id.ivVsChecksIcon;
    IncodeImageView ivVsChecksIcon = (IncodeImageView) ViewBindings.findChildViewById(root, id_);
    if (ivVsChecksIcon != null) {
      id_ = R.id.tvVsChecksItemTitle;
      IncodeTextView tvVsChecksItemTitle = (IncodeTextView) ViewBindings.findChildViewById(root, id_);
      if (tvVsChecksItemTitle != null) {
        id_ = R.id.viewConnectorBottom;
        // There is no cast here because the connector is bound as a plain View, so any view type
        // with this ID is accepted.
        View viewConnectorBottom = ViewBindings.findChildViewById(root, id_);
        if (viewConnectorBottom != null) {
          return new OnboardSdkVideoSelfieChecksItemBinding((ConstraintLayout) root, ivVsChecksIcon,
              tvVsChecksItemTitle, viewConnectorBottom);
        }
      }
    }
    // The message names the ID of the first lookup that returned null, since id_ is updated before
    // each search.
    String resourceName = root.getResources().getResourceName(id_);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
