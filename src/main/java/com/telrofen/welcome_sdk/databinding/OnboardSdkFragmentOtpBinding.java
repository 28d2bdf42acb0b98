/*
 * Inflates the one-time-code entry layout and binds its submit button, code input, progress area,
 * logo, loader and four text views into one holder. A caller uses the static inflate method, which
 * inflates the layout unattached and resolves all ten children by id before building the binding.
 * If every lookup succeeds, the caller gets a binding whose root is reached through getRoot or
 * getRootLayout. If any lookup fails, the method throws instead of returning a partly filled
 * binding, so code using the public fields can rely on them being set. Six children are public,
 * and three are only checked for presence.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.otp.OtpTextView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnSubmit;

  /**
   * Kept private with no accessor here, as are loader and txtProgress, so the layout must contain
   * them but callers cannot reach them through this binding.
   */
  @NonNull
  private ImageView ivLogoTop;

  @NonNull
  private ProgressBar loader;

  @NonNull
  public final OtpTextView otpInput;

  /**
   * Public, so callers can show or hide the whole progress area as one unit.
   */
  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final IncodeTextView txtBottom;

  @NonNull
  public final IncodeTextView txtError;

  @NonNull
  private IncodeTextView txtProgress;

  @NonNull
  public final IncodeTextView txtSubtitle;

  @NonNull
  public final IncodeTextView txtTitle;

  private OnboardSdkFragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnSubmit, @NonNull ImageView ivLogoTop, @NonNull ProgressBar loader,
      @NonNull OtpTextView otpInput, @NonNull LinearLayout progressContainer,
      @NonNull IncodeTextView txtBottom, @NonNull IncodeTextView txtError,
      @NonNull IncodeTextView txtProgress, @NonNull IncodeTextView txtSubtitle,
      @NonNull IncodeTextView txtTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivLogoTop = ivLogoTop;
    this.loader = loader;
    this.otpInput = otpInput;
    this.progressContainer = progressContainer;
    this.txtBottom = txtBottom;
    this.txtError = txtError;
    this.txtProgress = txtProgress;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same root as getRoot, but typed so that ConstraintLayout methods are available
   * without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkFragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The attach flag is false: the parent, if any, only provides layout parameters, and adding
    // the returned root to a container is left to the caller.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_otp, parent, false);
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and each one overwrites id first; if both loader and
      // txtError were absent, the error would name loader because it is checked earlier.
      id = R.id.btnSubmit;
      IncodeButton btnSubmit = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.otpInput;
      // The cast throws ClassCastException if the view with this id is not an OtpTextView, which
      // is a different failure from the missing-view error below.
      OtpTextView otpInput = (OtpTextView) ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.txtBottom;
      IncodeTextView txtBottom = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBottom == null) {
        break missingId;
      }

      id = R.id.txtError;
      IncodeTextView txtError = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      IncodeTextView txtProgress = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      IncodeTextView txtSubtitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      IncodeTextView txtTitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new OnboardSdkFragmentOtpBinding((ConstraintLayout) rootView, btnSubmit, ivLogoTop,
          loader, otpInput, progressContainer, txtBottom, txtError, txtProgress, txtSubtitle,
          txtTitle);
    }
    // getResourceName expands the failing id into its full resource name, ending in something like
    // ":id/txtError", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
