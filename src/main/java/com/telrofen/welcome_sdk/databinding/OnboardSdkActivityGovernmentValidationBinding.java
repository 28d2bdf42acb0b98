/*
 * Binds the onboard_sdk_activity_government_validation layout. inflate looks up four child views
 * by id in order and builds the binding only when each one is found; otherwise it throws with the
 * name of the first missing view. getRoot and getRootLayout both return the root, which has no
 * parent until the caller attaches it.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityGovernmentValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGovtIncode;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  private ImageView ivLogoTop;

  @NonNull
  public final IncodeTextView tvTitle;

  /**
   * Three arguments share the ImageView type, so their order must match the call in inflate or the
   * fields would point at the wrong images.
   */
  private OnboardSdkActivityGovernmentValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGovtIncode, @NonNull ImageView ivIcon, @NonNull ImageView ivLogoTop,
      @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.ivGovtIncode = ivGovtIncode;
    this.ivIcon = ivIcon;
    this.ivLogoTop = ivLogoTop;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityGovernmentValidationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller places getRoot itself.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_government_validation, null, false);
    // On a missing view, leaves the block with the id of that view.
    int id;
    missingId: {
      // id is set before every lookup; if ivIcon were missing, the block would exit holding
      // R.id.ivIcon, and ivLogoTop and tvTitle would not be looked up.
      id = R.id.ivGovtIncode;
      ImageView ivGovtIncode = ViewBindings.findChildViewById(rootView, id);
      if (ivGovtIncode == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardSdkActivityGovernmentValidationBinding((ConstraintLayout) rootView,
          ivGovtIncode, ivIcon, ivLogoTop, tvTitle);
    }
    // Only a break reaches here; the message carries the resource name of id rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
