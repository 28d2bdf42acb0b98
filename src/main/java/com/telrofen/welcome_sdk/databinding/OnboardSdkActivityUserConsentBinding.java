/*
 * Binds the user consent screen: a title, a web view, consent text, a toggle inside a wrapper that
 * acts as the consent checkbox, a cancel label, a continue button, two dividers and a placeholder
 * label. inflate inflates the layout with no parent and resolves its ten children in declaration
 * order. The first child that is missing stops the process with an exception that names its id.
 * Callers drive the screen through the public title, web view, consent text, toggle, cancel and
 * continue fields; the wrapper, the dividers and the placeholder are held privately.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityUserConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel control is typed as a text view, not a button, so clicks are handled through the
   * ordinary View listener methods.
   */
  @NonNull
  public final IncodeTextView btnCancel;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  private LinearLayout checkBoxConsentWrapper;

  /**
   * A ToggleButton serves as the checkbox; its checked state is read with isChecked.
   */
  @NonNull
  public final ToggleButton consentCheckbox;

  @NonNull
  public final IncodeTextView consentText;

  @NonNull
  private View divider;

  @NonNull
  private View dividerBottom;

  @NonNull
  private IncodeTextView placeHolderLabel;

  @NonNull
  public final IncodeTextView textViewTitle;

  @NonNull
  public final WebView webView;

  private OnboardSdkActivityUserConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeTextView btnCancel, @NonNull IncodeButton btnContinue,
      @NonNull LinearLayout checkBoxConsentWrapper, @NonNull ToggleButton consentCheckbox,
      @NonNull IncodeTextView consentText, @NonNull View divider, @NonNull View dividerBottom,
      @NonNull IncodeTextView placeHolderLabel, @NonNull IncodeTextView textViewTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.checkBoxConsentWrapper = checkBoxConsentWrapper;
    this.consentCheckbox = consentCheckbox;
    this.consentText = consentText;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.placeHolderLabel = placeHolderLabel;
    this.textViewTitle = textViewTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and without its root
    // layout_ attributes; the caller must attach it.
    View view = inflater.inflate(R.layout.onboard_sdk_activity_user_consent, null, false);
    int id = R.id.btnCancel;
    missingId: {
      IncodeTextView btnCancel = ViewBindings.findChildViewById(view, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkBoxConsentWrapper;
      LinearLayout checkBoxConsentWrapper = ViewBindings.findChildViewById(view, id);
      if (checkBoxConsentWrapper == null) {
        break missingId;
      }

      // These two ids are snake_case in the layout while the fields are camelCase, so an error
      // message shows the layout's spelling.
      id = R.id.consent_checkbox;
      ToggleButton consentCheckbox = ViewBindings.findChildViewById(view, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.consent_text;
      IncodeTextView consentText = ViewBindings.findChildViewById(view, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Both dividers are typed as plain View, so a view of any class with these ids passes the
      // lookup.
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(view, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.placeHolderLabel;
      IncodeTextView placeHolderLabel = ViewBindings.findChildViewById(view, id);
      if (placeHolderLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      IncodeTextView textViewTitle = ViewBindings.findChildViewById(view, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all ten lookups are non-null. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new OnboardSdkActivityUserConsentBinding((ConstraintLayout) view, btnCancel, btnContinue,
          checkBoxConsentWrapper, consentCheckbox, consentText, divider, dividerBottom,
          placeHolderLabel, textViewTitle, webView);
    }
    // Because id is reassigned before each lookup, this reports the first missing child, for
    // example consent_text when btnCancel, btnContinue, the wrapper and the checkbox were all
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
