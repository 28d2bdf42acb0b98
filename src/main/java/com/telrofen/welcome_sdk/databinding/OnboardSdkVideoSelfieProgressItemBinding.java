/*
 * Binds one progress item layout. inflate finds the progress bar image and the icon image below
 * the root, then builds a binding whose root and progressItemLayout are the same ConstraintLayout.
 * A missing image makes inflate throw with that view's resource name instead of returning a
 * partial binding.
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

public final class OnboardSdkVideoSelfieProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeImageView ivVsProgressBar;

  @NonNull
  public final IncodeImageView ivVsProgressItemIcon;

  @NonNull
  private ConstraintLayout progressItemLayout;

  /**
   * rootView and progressItemLayout receive the same object from inflate, so changes made through
   * either reference affect one view.
   */
  private OnboardSdkVideoSelfieProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeImageView ivVsProgressBar, @NonNull IncodeImageView ivVsProgressItemIcon,
      @NonNull ConstraintLayout progressItemLayout) {
    this.rootView = rootView;
    this.ivVsProgressBar = ivVsProgressBar;
    this.ivVsProgressItemIcon = ivVsProgressItemIcon;
    this.progressItemLayout = progressItemLayout;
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
  public static OnboardSdkVideoSelfieProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is used for layout parameters only; the caller attaches the returned root.
    View root = inflater.inflate(R.layout.onboard_sdk_video_selfie_progress_item, parent, false);
    int id_ = R.id.ivVsProgressBar;
    IncodeImageView ivVsProgressBar = (IncodeImageView) ViewBindings.findChildViewById(root, id_);
    if (ivVsProgressBar != null) {
      id_ = R.id.ivVsProgressItemIcon;
      IncodeImageView ivVsProgressItemIcon = (IncodeImageView) ViewBindings.findChildViewById(root, id_);
      if (ivVsProgressItemIcon != null) {
        // The root layout is also the progress item layout
        ConstraintLayout progressItemLayout = (ConstraintLayout) root;
        return new OnboardSdkVideoSelfieProgressItemBinding(progressItemLayout, ivVsProgressBar,
            ivVsProgressItemIcon, progressItemLayout);
      }
    }
    // If ivVsProgressBar is absent, id_ still equals R.id.ivVsProgressBar and the icon lookup
    // never runs, so the thrown message carries that resource name.
    String resourceName = root.getResources().getResourceName(id_);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
