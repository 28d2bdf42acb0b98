/*
 * Wraps the inflated video upload layout so callers reach its views through typed fields instead
 * of repeated ID lookups. inflate builds the view tree without attaching it to parent, then
 * resolves each required child in a fixed order. Only when every child is found does it pass them
 * to the private constructor, so each instance holds non-null references. getRootLayout and
 * getRoot return the same ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class OnboardSdkFragmentVideoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnTryAgain;

  @NonNull
  public final ConstraintLayout containerFailure;

  @NonNull
  public final ConstraintLayout containerNetworkError;

  @NonNull
  public final LinearLayout containerSuccess;

  @NonNull
  public final LinearLayout containerUploading;

  /**
   * Unlike the public final containers, this view is private and reached through getIvLogoTop; it
   * is assigned only in the constructor.
   */
  @NonNull
  private ImageView ivLogoTop;

  private OnboardSdkFragmentVideoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnTryAgain, @NonNull ConstraintLayout containerFailure,
      @NonNull ConstraintLayout containerNetworkError, @NonNull LinearLayout containerSuccess,
      @NonNull LinearLayout containerUploading, @NonNull ImageView ivLogoTop) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.containerFailure = containerFailure;
    this.containerNetworkError = containerNetworkError;
    this.containerSuccess = containerSuccess;
    this.containerUploading = containerUploading;
    this.ivLogoTop = ivLogoTop;
  }

  @NonNull
  public static OnboardSdkFragmentVideoUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // With attachToRoot set to false, parent, which may be null, only supplies layout parameters
    // for the root, and the caller must add getRoot to a container itself.
    View root = inflater.inflate(R.layout.onboard_sdk_fragment_video_upload, parent,
        false);
    int viewId;
    // Leaves the block with viewId set to the first required view that is missing.
    missingId: {
      // viewId is set before each lookup, so a break leaves it naming exactly the view that
      // failed; assigning it after the lookup would report the previous ID instead.
      viewId = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(root,
          viewId);
      if (btnTryAgain == null) {
        break missingId;
      }

      viewId = R.id.containerFailure;
      ConstraintLayout containerFailure = ViewBindings.findChildViewById(root,
          viewId);
      if (containerFailure == null) {
        break missingId;
      }

      viewId = R.id.containerNetworkError;
      ConstraintLayout containerNetworkError = ViewBindings.findChildViewById(root,
          viewId);
      if (containerNetworkError == null) {
        break missingId;
      }

      viewId = R.id.containerSuccess;
      LinearLayout containerSuccess = ViewBindings.findChildViewById(root,
          viewId);
      if (containerSuccess == null) {
        break missingId;
      }

      viewId = R.id.containerUploading;
      LinearLayout containerUploading = ViewBindings.findChildViewById(root,
          viewId);
      if (containerUploading == null) {
        break missingId;
      }

      viewId = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(root, viewId);
      if (ivLogoTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top element throws
      // ClassCastException here even when every child was found.
      return new OnboardSdkFragmentVideoUploadBinding((ConstraintLayout) root, btnTryAgain,
          containerFailure, containerNetworkError, containerSuccess, containerUploading, ivLogoTop);
    }
    // Reached only through a break: if containerSuccess is absent, viewId still holds
    // R.id.containerSuccess and the message ends with its package:id/containerSuccess resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public ImageView getIvLogoTop() {
    return ivLogoTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
