/*
 * Inflates the QR scanning screen and binds its close, help and retry controls, camera preview
 * frame, feedback and status texts, modal container, scan-window views and vignette layers.
 * inflateQrScan checks each child by ID in declaration order and throws on the first one missing.
 * The scan layout is not looked up at all, because it is the inflated root itself. As a result,
 * scanLayout, rootView and getRootLayout all refer to one object. Callers use the public fields,
 * while the close button and camera preview stay private.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.FlashingBorderView;
import com.telrofen.welcome_sdk.commons.ui.VignetteView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so the close button is reachable only through the root view hierarchy, not through
   * this binding.
   */
  @NonNull
  private ImageView closeButton;

  @NonNull
  public final IncodeButton needHelpButton;

  @NonNull
  public final IncodeButton tryAgainButton;

  @NonNull
  private FrameLayout cameraPreview;

  @NonNull
  public final IncodeTextView feedbackMessage;

  @NonNull
  public final FrameLayout modalContainer;

  /**
   * Not a separate child: this holds the same ConstraintLayout instance as rootView.
   */
  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final View scanWindowBackground;

  @NonNull
  public final View scanWindowOverlay;

  @NonNull
  public final IncodeTextView statusText;

  @NonNull
  public final VignetteView vignette;

  @NonNull
  public final FlashingBorderView vignetteFlashingBorder;

  private OnboardSdkActivityQrScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull IncodeButton needHelpButton,
      @NonNull IncodeButton tryAgainButton, @NonNull FrameLayout cameraPreview,
      @NonNull IncodeTextView feedbackMessage, @NonNull FrameLayout modalContainer,
      @NonNull ConstraintLayout scanLayout, @NonNull View scanWindowBackground,
      @NonNull View scanWindowOverlay, @NonNull IncodeTextView statusText,
      @NonNull VignetteView vignette, @NonNull FlashingBorderView vignetteFlashingBorder) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.needHelpButton = needHelpButton;
    this.tryAgainButton = tryAgainButton;
    this.cameraPreview = cameraPreview;
    this.feedbackMessage = feedbackMessage;
    this.modalContainer = modalContainer;
    this.scanLayout = scanLayout;
    this.scanWindowBackground = scanWindowBackground;
    this.scanWindowOverlay = scanWindowOverlay;
    this.statusText = statusText;
    this.vignette = vignette;
    this.vignetteFlashingBorder = vignetteFlashingBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityQrScanBinding inflateQrScan(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller is responsible for adding the
    // returned root to a window or container.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_qr_scan, null, false);
    int id;
    // Each break below leaves this block with id still set to the view that could not be found.
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnNeedHelp;
      IncodeButton needHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (needHelpButton == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      IncodeButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The camera preview uses the snake_case ID camera_preview, unlike the camelCase IDs around
      // it.
      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.feedbackTopMessage;
      IncodeTextView feedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessage == null) {
        break missingId;
      }

      // Looked up under modalScreensContainer but exposed as modalContainer.
      id = R.id.modalScreensContainer;
      FrameLayout modalContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalContainer == null) {
        break missingId;
      }

      // The root itself becomes scanLayout, so no lookup or null check is needed. The cast does
      // throw ClassCastException here, before the remaining lookups run, if the root is not a
      // ConstraintLayout.
      ConstraintLayout scanLayout = (ConstraintLayout) rootView;

      id = R.id.scanWindowBackground;
      View scanWindowBackground = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowBackground == null) {
        break missingId;
      }

      id = R.id.scanWindowOverlay;
      View scanWindowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowOverlay == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      IncodeTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.vignette;
      VignetteView vignette = ViewBindings.findChildViewById(rootView, id);
      if (vignette == null) {
        break missingId;
      }

      // The last of eleven child lookups; the FlashingBorderView is found by its own
      // vignetteFlashingBorder ID, separate from the vignette.
      id = R.id.vignetteFlashingBorder;
      FlashingBorderView vignetteFlashingBorder = ViewBindings.findChildViewById(rootView, id);
      if (vignetteFlashingBorder == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as scanLayout, so both fields
      // point to one object.
      return new OnboardSdkActivityQrScanBinding((ConstraintLayout) rootView, closeButton,
          needHelpButton, tryAgainButton, cameraPreview, feedbackMessage, modalContainer,
          scanLayout, scanWindowBackground, scanWindowOverlay, statusText, vignette,
          vignetteFlashingBorder);
    }
    // Resolves the numeric ID to its resource name, for example a missing tvStatus gives a name
    // ending in id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Identical to getRoot and to scanLayout, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
