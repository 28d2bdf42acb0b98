/*
 * Inflates the recognition-data dialog layout and holds typed references to its button and three
 * text views, so callers need no lookups of their own. The only way to get an instance is inflate.
 * It inflates the layout and resolves each child by id, then either builds the binding or throws
 * an exception that names the first id it could not find. getRoot and getRootLayout return the
 * same inflated LinearLayout: the first as the ViewBinding view, the second with its concrete
 * type.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkDialogRecogDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final IncodeButton btnOk;

  @NonNull
  public final IncodeTextView txtBlurriness;

  @NonNull
  public final IncodeTextView txtBrightness;

  @NonNull
  public final IncodeTextView txtSpoofConfidence;

  /**
   * Private, so every instance comes from inflate, which has already checked that none of these
   * views is null.
   */
  private OnboardSdkDialogRecogDataBinding(@NonNull LinearLayout rootLayout,
      @NonNull IncodeButton btnOk, @NonNull IncodeTextView txtBlurriness,
      @NonNull IncodeTextView txtBrightness, @NonNull IncodeTextView txtSpoofConfidence) {
    this.rootLayout = rootLayout;
    this.btnOk = btnOk;
    this.txtBlurriness = txtBlurriness;
    this.txtBrightness = txtBrightness;
    this.txtSpoofConfidence = txtSpoofConfidence;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnboardSdkDialogRecogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the view detached. When parent is given, it only supplies layout
    // parameters for the root, and the caller attaches the result.
    View rootView = inflater.inflate(R.layout.onboard_sdk_dialog_recog_data, parent, false);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnOk;
      IncodeButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        // Breaking out of the labelled block skips the return, so control reaches the throw with
        // id still set to this view's id.
        break missingId;
      }

      id = R.id.txtBlurriness;
      IncodeTextView txtBlurriness = ViewBindings.findChildViewById(rootView, id);
      if (txtBlurriness == null) {
        break missingId;
      }

      id = R.id.txtBrightness;
      IncodeTextView txtBrightness = ViewBindings.findChildViewById(rootView, id);
      if (txtBrightness == null) {
        break missingId;
      }

      id = R.id.txtSpoofConfidence;
      IncodeTextView txtSpoofConfidence = ViewBindings.findChildViewById(rootView, id);
      if (txtSpoofConfidence == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new OnboardSdkDialogRecogDataBinding((LinearLayout) rootView, btnOk, txtBlurriness,
          txtBrightness, txtSpoofConfidence);
    }
    // For example, if txtBrightness is absent, id still holds R.id.txtBrightness here. The message
    // names it, and the btnOk and txtBlurriness views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
