/*
 * Inflates the name-entry layout and binds its continue button, name edit field, separator and
 * title. inflateName checks the four children in a fixed order. The first one that is missing is
 * reported by ID through a NullPointerException. Only the button and edit field are public. Both
 * getRoot and getRootLayout return the single ConstraintLayout root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton continueButton;

  @NonNull
  public final IncodeEditText nameEditText;

  @NonNull
  private View separator;

  @NonNull
  private IncodeTextView titleText;

  private OnboardSdkActivityNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton, @NonNull IncodeEditText nameEditText,
      @NonNull View separator, @NonNull IncodeTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.nameEditText = nameEditText;
    this.separator = separator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityNameBinding inflateName(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false leaves attachment to the caller and
    // returns the layout's root element itself.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_name, null, false);
    int id;
    // Any missing child breaks out of this block; falling through to the end is impossible because
    // the block ends in a return.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etName;
      IncodeEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // The separator is bound as a plain View, so it can be any view type in the layout.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is some other
      // ViewGroup.
      return new OnboardSdkActivityNameBinding((ConstraintLayout) rootView, continueButton,
          nameEditText, separator, titleText);
    }
    // Turns the last attempted ID into its resource name, for example a missing etName ends in
    // id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Gives the root already typed as ConstraintLayout, the same object getRoot returns.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
