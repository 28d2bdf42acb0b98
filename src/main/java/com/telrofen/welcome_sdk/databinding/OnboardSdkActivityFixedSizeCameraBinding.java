/*
 * Binds the fixed-size camera layout. inflate finds the close button, the camera preview container
 * and the document overlay image below the root, then passes them with the root to a private
 * constructor. Outside code can reach only the root, through getRoot, because the child fields are
 * private. A missing child makes inflate throw NullPointerException naming that child's resource
 * id.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

public final class OnboardSdkActivityFixedSizeCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  private ImageView btnClose;

  @NonNull
  private FrameLayout cameraPreview;

  @NonNull
  private ImageView ivDocumentOverlay;

  @NonNull
  private FrameLayout rootLayout;

  private OnboardSdkActivityFixedSizeCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull FrameLayout cameraPreview,
      @NonNull ImageView ivDocumentOverlay, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cameraPreview = cameraPreview;
    this.ivDocumentOverlay = ivDocumentOverlay;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityFixedSizeCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_fixed_size_camera, null, false);
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // As in the other bindings, a break here skips the constructor and leaves id set to the lookup
    // that found nothing.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.ivDocumentOverlay;
      ImageView ivDocumentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentOverlay == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below the
      // view it is given; rootView and rootLayout therefore refer to the same FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;
      return new OnboardSdkActivityFixedSizeCameraBinding((FrameLayout) rootView, btnClose,
          cameraPreview, ivDocumentOverlay, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only camera_preview is absent, btnClose is found first and the message ends
    // with the full resource name of camera_preview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
