/*
 * Inflates the voice-consent dialog layout and keeps typed references to its two buttons, a
 * guideline, and the title and description text views. inflate takes no parent. It resolves the
 * five children by id in a fixed order, then either builds the binding or throws with the name of
 * the first id it did not find. getRoot and getRootLayout both return the inflated
 * ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkDialogVoiceConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IncodeButton btnDone;

  @NonNull
  public final IncodeButton btnTryAgain;

  @NonNull
  private Guideline guideline;

  @NonNull
  public final IncodeTextView tvVoiceConsentDialogDescription;

  @NonNull
  private IncodeTextView tvVoiceConsentDialogTitle;

  /**
   * Private, so instances come only from inflate, after all five child lookups have succeeded.
   */
  private OnboardSdkDialogVoiceConsentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncodeButton btnDone, @NonNull IncodeButton btnTryAgain,
      @NonNull Guideline guideline, @NonNull IncodeTextView tvVoiceConsentDialogDescription,
      @NonNull IncodeTextView tvVoiceConsentDialogTitle) {
    this.rootLayout = rootLayout;
    this.btnDone = btnDone;
    this.btnTryAgain = btnTryAgain;
    this.guideline = guideline;
    this.tvVoiceConsentDialogDescription = tvVoiceConsentDialogDescription;
    this.tvVoiceConsentDialogTitle = tvVoiceConsentDialogTitle;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnboardSdkDialogVoiceConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so layout
    // attributes on the root element are not applied. The size depends on where the caller later
    // adds this view.
    View rootView = inflater.inflate(R.layout.onboard_sdk_dialog_voice_consent, null, false);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnDone;
      IncodeButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // The field is called guideline but its view id is onboard_sdk_guideline3. A rename in the
      // layout must be matched here, not in the field name.
      id = R.id.onboard_sdk_guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvVoiceConsentDialogDescription;
      IncodeTextView tvVoiceConsentDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceConsentDialogDescription == null) {
        break missingId;
      }

      id = R.id.tvVoiceConsentDialogTitle;
      IncodeTextView tvVoiceConsentDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceConsentDialogTitle == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. btnDone and btnTryAgain share a type, as do the
      // two text views, so a swap would still compile and bind the wrong views.
      return new OnboardSdkDialogVoiceConsentBinding((ConstraintLayout) rootView, btnDone,
          btnTryAgain, guideline, tvVoiceConsentDialogDescription, tvVoiceConsentDialogTitle);
    }
    // Reached only through a break, with id holding the failed lookup. For example, it holds
    // R.id.btnTryAgain when btnDone was found but that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
