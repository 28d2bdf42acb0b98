/*
 * Inflates the QR tip layout and binds its continue button, top logo, Lottie animation, subtitle
 * and title. inflateQrTip looks up the five children in order. It throws a NullPointerException
 * naming the first ID it cannot find, so a binding exists only when every view is present. Only
 * the continue button is public; the other views are held privately. getRoot and getRootLayout
 * return the same ConstraintLayout root.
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

public final class OnboardSdkActivityQrTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton continueButton;

  @NonNull
  private ImageView logoTop;

  @NonNull
  private IncodeLottieAnimationView lottieAnimation;

  @NonNull
  private IncodeTextView subtitleText;

  @NonNull
  private IncodeTextView titleText;

  private OnboardSdkActivityQrTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton, @NonNull ImageView logoTop,
      @NonNull IncodeLottieAnimationView lottieAnimation, @NonNull IncodeTextView subtitleText,
      @NonNull IncodeTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.logoTop = logoTop;
    this.lottieAnimation = lottieAnimation;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityQrTipBinding inflateQrTip(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and is not yet
    // measured within any container.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_qr_tip, null, false);
    int id;
    // All lookup failures exit this labeled block to the shared exception code after it.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView logoTop = ViewBindings.findChildViewById(rootView, id);
      if (logoTop == null) {
        break missingId;
      }

      // The animation view is found by lottieAnimationView and exposed under the shorter field
      // name lottieAnimation.
      id = R.id.lottieAnimationView;
      IncodeLottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.subtitle;
      IncodeTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This layout uses the IDs title and subtitle, not the tvTitle ID found in the intro and
      // name layouts.
      id = R.id.title;
      IncodeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new OnboardSdkActivityQrTipBinding((ConstraintLayout) rootView, continueButton,
          logoTop, lottieAnimation, subtitleText, titleText);
    }
    // Uses the last ID attempted, for example a missing ivLogoTop gives a resource name ending in
    // id/ivLogoTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The same root as getRoot, returned as ConstraintLayout to spare callers a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
