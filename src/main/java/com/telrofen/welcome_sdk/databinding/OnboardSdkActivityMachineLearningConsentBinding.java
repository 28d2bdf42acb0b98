/*
 * Inflates the machine-learning consent layout and collects its continue button, consent checkbox,
 * two dividers, scroll container and two text views. inflateMachineLearningConsent looks up the
 * seven children one at a time, in declaration order. If any child is absent, it stops and throws
 * a NullPointerException naming that child's ID, so a partly bound object is never returned. The
 * checkbox and the consent and title texts are public for callers to use. The dividers and scroll
 * view are only held privately once confirmed present.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityMachineLearningConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton continueButton;

  @NonNull
  public final CheckBox consentCheckBox;

  @NonNull
  private View dividerTop;

  @NonNull
  private View dividerBottom;

  @NonNull
  private ScrollView scrollContent;

  @NonNull
  public final IncodeTextView consentText;

  @NonNull
  public final IncodeTextView titleText;

  private OnboardSdkActivityMachineLearningConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton, @NonNull CheckBox consentCheckBox,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull ScrollView scrollContent,
      @NonNull IncodeTextView consentText, @NonNull IncodeTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.consentCheckBox = consentCheckBox;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.scrollContent = scrollContent;
    this.consentText = consentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityMachineLearningConsentBinding inflateMachineLearningConsent(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the returned root is detached until the caller places it in a
    // window or container.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_machine_learning_consent, null, false);
    // Updated before every lookup so that, after a break, it still holds the ID that failed.
    int id;
    // A break from any check jumps past the return straight to the exception below.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.checkBoxSign;
      CheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      // The top divider is looked up under the plain ID divider, while the bottom one has its own
      // dividerBottom ID.
      id = R.id.divider;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The consent text and title are found by textViewConsent and textViewTitle, not the tvTitle
      // ID used by other intro layouts.
      id = R.id.textViewConsent;
      IncodeTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      IncodeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reuses the already inflated root; the cast fails with ClassCastException if the layout's
      // root element is not a ConstraintLayout.
      return new OnboardSdkActivityMachineLearningConsentBinding((ConstraintLayout) rootView,
          continueButton, consentCheckBox, dividerTop, dividerBottom, scrollContent, consentText,
          titleText);
    }
    // Resolves the numeric ID to its readable resource name so the message says which view is
    // missing, for example one ending in id/checkBoxSign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same instance as getRoot, but returned with its concrete ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
