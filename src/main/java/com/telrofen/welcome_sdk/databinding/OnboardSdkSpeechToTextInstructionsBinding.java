/*
 * Holds references to the speech-to-text instructions screen under a ConstraintLayout root: a
 * retry button, a title, three failure lines and three numbered indicators. bind looks up the
 * eight children in a fixed order and stops at the first one missing, reporting its resource name
 * in a NullPointerException. Otherwise it casts the root and builds the binding. btnTryAgain is
 * the only public field, and the text views sit in private fields with no accessor here, so
 * outside code reaches them only through the root layout.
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

public final class OnboardSdkSpeechToTextInstructionsBinding implements ViewBinding {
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

  private OnboardSdkSpeechToTextInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnTryAgain, @NonNull IncodeTextView failureLine1,
      @NonNull IncodeTextView failureLine2, @NonNull IncodeTextView failureLine3,
      @NonNull IncodeTextView failureTitle, @NonNull IncodeTextView indicatorNumber1,
      @NonNull IncodeTextView indicatorNumber2, @NonNull IncodeTextView indicatorNumber3) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.failureLine1 = failureLine1;
    this.failureLine2 = failureLine2;
    this.failureLine3 = failureLine3;
    this.failureTitle = failureTitle;
    this.indicatorNumber1 = indicatorNumber1;
    this.indicatorNumber2 = indicatorNumber2;
    this.indicatorNumber3 = indicatorNumber3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout, so callers can use
   * ConstraintLayout APIs without a cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkSpeechToTextInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so after a break the throw names the exact
    // view that was absent. When several are absent, the first one in this order is the one
    // reported.
    missingId: {
      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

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

      // The cast runs only after every lookup succeeds. It throws ClassCastException if the root
      // passed in is not a ConstraintLayout, because the lookups above only checked the children.
      return new OnboardSdkSpeechToTextInstructionsBinding((ConstraintLayout) rootView, btnTryAgain,
          failureLine1, failureLine2, failureLine3, failureTitle, indicatorNumber1, indicatorNumber2,
          indicatorNumber3);
    }
    // Reached only through a break, with id holding the first ID whose view was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
