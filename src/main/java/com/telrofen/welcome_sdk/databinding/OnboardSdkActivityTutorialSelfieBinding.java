/*
 * Binds the selfie tutorial screen: an animation view, a title, a subtitle, a top logo and a
 * continue button. inflate creates the layout with no parent and looks up the five children in a
 * fixed order. If any is absent, it aborts with an exception that names that id; otherwise it
 * wraps them with the root. Callers get public access to the continue button and the animation
 * view, while the texts and the logo are held privately.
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
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityTutorialSelfieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  private ImageView ivLogoTop;

  @NonNull
  public final IncodeLottieAnimationView lottieAnimationView;

  @NonNull
  private IncodeTextView tvSubtitle;

  @NonNull
  private IncodeTextView tvTitle;

  private OnboardSdkActivityTutorialSelfieBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnContinue, @NonNull ImageView ivLogoTop,
      @NonNull IncodeLottieAnimationView lottieAnimationView, @NonNull IncodeTextView tvSubtitle,
      @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogoTop = ivLogoTop;
    this.lottieAnimationView = lottieAnimationView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityTutorialSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated unattached, and because there is no parent its root layout_ attributes
    // are not applied; the caller attaches getRoot.
    View view = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_selfie, null, false);
    int id = R.id.btnContinue;
    missingId: {
      IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(view, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view that has this id but a different class fails at
      // this assignment with ClassCastException instead of counting as missing.
      id = R.id.lottieAnimationView;
      IncodeLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      IncodeTextView tvSubtitle = ViewBindings.findChildViewById(view, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the call is reached only after
      // all five lookups succeed.
      return new OnboardSdkActivityTutorialSelfieBinding((ConstraintLayout) view, btnContinue,
          ivLogoTop, lottieAnimationView, tvSubtitle, tvTitle);
    }
    // id still holds the last id that was tried, which is the missing one, so the message points
    // straight to the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
