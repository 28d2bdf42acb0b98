/*
 * Inflates the delayed onboarding intro layout and holds typed references to its close and
 * continue buttons, a no-internet image and texts, and a guideline. inflateDelayedOnboardingIntro
 * checks six child IDs in order under the ConstraintLayout root and throws a NullPointerException
 * naming the first absent one. Only btnClose and btnContinue are public; the other four views are
 * private fields that code outside this class cannot reach.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class OnboardSdkActivityDelayedOnboardingIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  private ImageView ivNoInternet;

  /**
   * Bound from R.id.onboard_sdk_guideline, an ID that does not match the field name, so renaming
   * that ID means changing the lookup in inflateDelayedOnboardingIntro.
   */
  @NonNull
  private Guideline onboardGuideline;

  @NonNull
  private TextView tvNoInternet;

  @NonNull
  private TextView tvNoInternetDescription;

  /**
   * Private constructor; inflateDelayedOnboardingIntro calls it only after all six lookups
   * returned non-null views.
   */
  private OnboardSdkActivityDelayedOnboardingIntroBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnClose, @NonNull IncodeButton btnContinue,
      @NonNull ImageView ivNoInternet, @NonNull Guideline onboardGuideline,
      @NonNull TextView tvNoInternet, @NonNull TextView tvNoInternetDescription) {
    this.rootLayout = rootLayout;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.ivNoInternet = ivNoInternet;
    this.onboardGuideline = onboardGuideline;
    this.tvNoInternet = tvNoInternet;
    this.tvNoInternetDescription = tvNoInternetDescription;
  }

  @NonNull
  public final ConstraintLayout getRootConstraintLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnboardSdkActivityDelayedOnboardingIntroBinding inflateDelayedOnboardingIntro(
      @NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add getRoot to its window or
    // container.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_delayed_onboarding_intro, null, false);
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(root, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      ImageView ivNoInternet = ViewBindings.findChildViewById(root, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      // If this guideline is absent, the exception names it by its resource ID, ending in
      // id/onboard_sdk_guideline, not by the field name onboardGuideline.
      id = R.id.onboard_sdk_guideline;
      Guideline onboardGuideline = ViewBindings.findChildViewById(root, id);
      if (onboardGuideline == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = ViewBindings.findChildViewById(root, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvNoInternetDescription;
      TextView tvNoInternetDescription = ViewBindings.findChildViewById(root, id);
      if (tvNoInternetDescription == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out of the block; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardSdkActivityDelayedOnboardingIntroBinding((ConstraintLayout) root, btnClose, btnContinue,
          ivNoInternet, onboardGuideline, tvNoInternet, tvNoInternetDescription);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
