/*
 * Binds the video-selfie variant of the speech-to-text instructions screen: the same retry button,
 * failure title, three failure lines and three indicators as the plain variant, plus two connector
 * views. bind resolves all ten children in a fixed order and returns a binding only when every one
 * is present. On the first missing view it throws a NullPointerException naming that ID. Only
 * btnTryAgain is public, so a layout change that drops any of the private views still breaks bind
 * even though no caller reads them here.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnTryAgain;

  @NonNull
  private final IncodeTextView failureLine1;

  @NonNull
  private final IncodeTextView failureLine2;

  @NonNull
  private final IncodeTextView failureLine3;

  @NonNull
  private final IncodeTextView failureTitle;

  @NonNull
  private final IncodeTextView indicatorNumber1;

  @NonNull
  private final IncodeTextView indicatorNumber2;

  @NonNull
  private final IncodeTextView indicatorNumber3;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying this ID in the layout.
   */
  @NonNull
  private final View viewConnectorBottom;

  @NonNull
  private final View viewConnectorBottom2;

  private OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnTryAgain, @NonNull IncodeTextView failureLine1,
      @NonNull IncodeTextView failureLine2, @NonNull IncodeTextView failureLine3,
      @NonNull IncodeTextView failureTitle, @NonNull IncodeTextView indicatorNumber1,
      @NonNull IncodeTextView indicatorNumber2, @NonNull IncodeTextView indicatorNumber3,
      @NonNull View viewConnectorBottom, @NonNull View viewConnectorBottom2) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.failureLine1 = failureLine1;
    this.failureLine2 = failureLine2;
    this.failureLine3 = failureLine3;
    this.failureTitle = failureTitle;
    this.indicatorNumber1 = indicatorNumber1;
    this.indicatorNumber2 = indicatorNumber2;
    this.indicatorNumber3 = indicatorNumber3;
    this.viewConnectorBottom = viewConnectorBottom;
    this.viewConnectorBottom2 = viewConnectorBottom2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout to spare callers a cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was
    // missing. The checks run top to bottom, so the earliest absent ID in this sequence is the one
    // reported.
    missingId: {
      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // The failure fields come from IDs prefixed containerTextToSpeech. Keep these IDs in step
      // with the layout, since a rename there sends bind to the throw.
      id = R.id.containerTextToSpeechFailureLine1;
      IncodeTextView failureLine1 = ViewBindings.findChildViewById(rootView, id);
      if (failureLine1 == null) {
        break missingId;
      }

      id = R.id.containerTextToSpeechFailureLine2;
      IncodeTextView failureLine2 = ViewBindings.findChildViewById(rootView, id);
      if (failureLine2 == null) {
        break missingId;
      }

      id = R.id.containerTextToSpeechFailureLine3;
      IncodeTextView failureLine3 = ViewBindings.findChildViewById(rootView, id);
      if (failureLine3 == null) {
        break missingId;
      }

      id = R.id.containerTextToSpeechFailureTitle;
      IncodeTextView failureTitle = ViewBindings.findChildViewById(rootView, id);
      if (failureTitle == null) {
        break missingId;
      }

      id = R.id.indicatorNumber1;
      IncodeTextView indicatorNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNumber1 == null) {
        break missingId;
      }

      id = R.id.indicatorNumber2;
      IncodeTextView indicatorNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNumber2 == null) {
        break missingId;
      }

      id = R.id.indicatorNumber3;
      IncodeTextView indicatorNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNumber3 == null) {
        break missingId;
      }

      // These two connector lookups are the only ones this variant adds over the plain
      // instructions binding; the checks before them match it in order and ID.
      id = R.id.viewConnectorBottom;
      View viewConnectorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorBottom == null) {
        break missingId;
      }

      id = R.id.viewConnectorBottom2;
      View viewConnectorBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorBottom2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all ten lookups pass, and it throws
      // ClassCastException if the root passed in is of another type.
      return new OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding((ConstraintLayout) rootView,
          btnTryAgain, failureLine1, failureLine2, failureLine3, failureTitle, indicatorNumber1,
          indicatorNumber2, indicatorNumber3, viewConnectorBottom, viewConnectorBottom2);
    }
    // Resolves the int ID saved before the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
