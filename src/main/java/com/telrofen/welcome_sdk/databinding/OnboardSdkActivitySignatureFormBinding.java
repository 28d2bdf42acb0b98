/*
 * Inflates the signature form layout and keeps typed references to its two buttons, progress bar,
 * signature view and three text views. inflate looks each one up in a fixed order and passes them
 * to the private constructor, or else throws, naming the first id that is absent. As a result,
 * every field of a returned instance is non-null. The inflated ConstraintLayout is handed back
 * unattached through getRoot and getRootLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.SignatureView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivitySignatureFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnClear;

  @NonNull
  public final IncodeButton btnDone;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SignatureView signature;

  @NonNull
  public final IncodeTextView tvDescription;

  @NonNull
  public final IncodeTextView tvSignHere;

  @NonNull
  public final IncodeTextView tvTitle;

  private OnboardSdkActivitySignatureFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnClear, @NonNull IncodeButton btnDone, @NonNull ProgressBar loader,
      @NonNull SignatureView signature, @NonNull IncodeTextView tvDescription,
      @NonNull IncodeTextView tvSignHere, @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDone = btnDone;
    this.loader = loader;
    this.signature = signature;
    this.tvDescription = tvDescription;
    this.tvSignHere = tvSignHere;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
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
  public static OnboardSdkActivitySignatureFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must place the root itself, for
    // example with setContentView.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_signature_form, null, false);
    int id;
    // A break from this block skips the return and lands on the throw; id then still holds the
    // lookup that failed.
    missingId: {
      id = R.id.btnClear;
      IncodeButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDone;
      IncodeButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.signature;
      SignatureView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      IncodeTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSignHere;
      IncodeTextView tvSignHere = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHere == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new OnboardSdkActivitySignatureFormBinding((ConstraintLayout) rootView, btnClear,
          btnDone, loader, signature, tvDescription, tvSignHere, tvTitle);
    }
    // For example, if every lookup succeeds up to signature and that one returns null, id is
    // R.id.signature and its resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
