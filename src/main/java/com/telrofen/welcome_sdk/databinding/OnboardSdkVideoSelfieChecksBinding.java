/*
 * Binds the video selfie checks screen layout to typed references. inflate builds the view tree,
 * then finds each required child by ID in a fixed order. It returns a binding holding all of them,
 * or throws naming the first one absent. getRoot and getRootLayout return the same
 * ConstraintLayout, and callers use the public button and list directly.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeImageView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkVideoSelfieChecksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnStartVideoSelfie;

  @NonNull
  private ConstraintLayout buttonContainer;

  @NonNull
  private IncodeImageView ivVsChecks;

  @NonNull
  public final RecyclerView rvVsChecks;

  @NonNull
  private IncodeTextView tvVsCheckDescription;

  @NonNull
  private IncodeTextView tvVsChecksTitle;

  /**
   * Only inflate calls this, after every view has been found non-null, so each field is set once
   * to a live view.
   */
  private OnboardSdkVideoSelfieChecksBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnStartVideoSelfie, @NonNull ConstraintLayout buttonContainer,
      @NonNull IncodeImageView ivVsChecks, @NonNull RecyclerView rvVsChecks,
      @NonNull IncodeTextView tvVsCheckDescription, @NonNull IncodeTextView tvVsChecksTitle) {
    this.rootView = rootView;
    this.btnStartVideoSelfie = btnStartVideoSelfie;
    this.buttonContainer = buttonContainer;
    this.ivVsChecks = ivVsChecks;
    this.rvVsChecks = rvVsChecks;
    this.tvVsCheckDescription = tvVsCheckDescription;
    this.tvVsChecksTitle = tvVsChecksTitle;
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
  public static OnboardSdkVideoSelfieChecksBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached, so the layout_* attributes
    // on the layout's root element are not applied, and the caller must attach getRoot() itself.
    View root = inflater.inflate(R.layout.onboard_sdk_video_selfie_checks, null, false);
    // id_ is reassigned before each lookup, so when a lookup returns null it still holds the ID
    // that failed, for the error below.
    int id_ = R.id.btnStartVideoSelfie;
    IncodeButton btnStartVideoSelfie = (IncodeButton) ViewBindings.findChildViewById(root, id_);
    if (btnStartVideoSelfie != null) {
      id_ = R.id.buttonContainer;
      ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id_);
      if (buttonContainer != null) {
        id_ = R.id.ivVsChecks;
        IncodeImageView ivVsChecks = (IncodeImageView) ViewBindings.findChildViewById(root, id_);
        if (ivVsChecks != null) {
          id_ = R.id.rvVsChecks;
          RecyclerView rvVsChecks = (RecyclerView) ViewBindings.findChildViewById(root, id_);
          if (rvVsChecks != null) {
            id_ = R.id.tvVsCheckDescription;
            IncodeTextView tvVsCheckDescription = (IncodeTextView) ViewBindings.findChildViewById(root, id_);
            if (tvVsCheckDescription != null) {
              id_ = R.id.tvVsChecksTitle;
              IncodeTextView tvVsChecksTitle = (IncodeTextView) ViewBindings.findChildViewById(root, id_);
              if (tvVsChecksTitle != null) {
                // The cast assumes the layout's root element is a ConstraintLayout; any other root
                // type fails here with a ClassCastException.
                return new OnboardSdkVideoSelfieChecksBinding((ConstraintLayout) root, btnStartVideoSelfie,
                    buttonContainer, ivVsChecks, rvVsChecks, tvVsCheckDescription, tvVsChecksTitle);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup failed. For example, if the button and container exist but
    // ivVsChecks is missing, id_ is R.id.ivVsChecks, and its full resource name goes into the
    // message.
    String resourceName = root.getResources().getResourceName(id_);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
