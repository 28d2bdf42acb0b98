/*
 * Inflates the biometric consent layout and binds its cancel and continue buttons, a sign
 * checkbox, a consent container, a scroll view and two text views. inflateBiometricConsent is the
 * only way to create an instance. It resolves seven ids in order and either returns a binding with
 * every reference set or throws a NullPointerException naming the first missing id. getRoot and
 * getRootLayout return one shared ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityBiometricConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IncodeButton btnCancel;

  @NonNull
  public final IncodeButton btnContinue;

  /**
   * Public, so calling code can read or listen to the checkbox state. The binding itself attaches
   * no listener.
   */
  @NonNull
  public final CheckBox checkBoxSign;

  @NonNull
  private LinearLayout consentContainer;

  @NonNull
  private ScrollView scrollContent;

  @NonNull
  private IncodeTextView textViewDesc;

  @NonNull
  public final IncodeTextView textViewTitle;

  /**
   * Private and called only after all seven lookups have succeeded, so none of these fields is
   * null.
   */
  private OnboardSdkActivityBiometricConsentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncodeButton btnCancel, @NonNull IncodeButton btnContinue,
      @NonNull CheckBox checkBoxSign, @NonNull LinearLayout consentContainer,
      @NonNull ScrollView scrollContent, @NonNull IncodeTextView textViewDesc,
      @NonNull IncodeTextView textViewTitle) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.checkBoxSign = checkBoxSign;
    this.consentContainer = consentContainer;
    this.scrollContent = scrollContent;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static OnboardSdkActivityBiometricConsentBinding inflateBiometricConsent(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached; the caller places getRoot() on screen.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_biometric_consent, null, false);
    int id;
    // The lookup order is btnCancel, btnContinue, checkBoxSign, consentContainer, scrollContent,
    // textViewDesc, textViewTitle. If scrollContent is absent, the first four succeed, then the
    // break leaves id as R.id.scrollContent. The message names it, and the views found so far are
    // discarded.
    missingId: {
      id = R.id.btnCancel;
      IncodeButton btnCancel = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      IncodeButton btnContinue = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkBoxSign;
      CheckBox checkBoxSign = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSign == null) {
        break missingId;
      }

      id = R.id.consentContainer;
      LinearLayout consentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (consentContainer == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      IncodeTextView textViewDesc = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      IncodeTextView textViewTitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // btnCancel and btnContinue are both IncodeButton, and textViewDesc and textViewTitle are
      // both IncodeTextView. Their argument order must match the constructor's, since a swap
      // compiles. The cast fails if the top element is not a ConstraintLayout.
      return new OnboardSdkActivityBiometricConsentBinding((ConstraintLayout) rootView, btnCancel,
          btnContinue, checkBoxSign, consentContainer, scrollContent, textViewDesc, textViewTitle);
    }
    // getResourceName yields the package:id/entry form of the failed id, for example ending in
    // id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot, returned as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
