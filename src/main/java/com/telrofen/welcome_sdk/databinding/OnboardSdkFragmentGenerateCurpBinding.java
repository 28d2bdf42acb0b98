/*
 * Inflates the generate-curp form layout, whose root is a ScrollView. It exposes the continue
 * button, the gender and state spinners, three name fields and the birth-date text view as typed
 * fields, and keeps the title private. inflate checks eight children by id in declaration order.
 * It then either builds the binding or throws with the name of the first missing id. getRoot and
 * getRootScrollView return the same ScrollView.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeSpinner;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentGenerateCurpBinding implements ViewBinding {
  /**
   * Typed as ScrollView because that is this layout's root; getRootScrollView exposes it with that
   * type.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  public final IncodeSpinner dropDownGender;

  @NonNull
  public final IncodeSpinner dropDownState;

  @NonNull
  public final IncodeEditText editTextFirstLastName;

  @NonNull
  public final IncodeEditText editTextName;

  @NonNull
  public final IncodeEditText editTextSecondLastName;

  /**
   * Unlike the three name fields this is an IncodeTextView, so edit-field methods are not
   * available on it.
   */
  @NonNull
  public final IncodeTextView textViewBirthDate;

  @NonNull
  private IncodeTextView tvTitle;

  /**
   * Private, so all nine references come from inflate after every lookup has returned non-null.
   */
  private OnboardSdkFragmentGenerateCurpBinding(@NonNull ScrollView rootScrollView,
      @NonNull IncodeButton btnContinue, @NonNull IncodeSpinner dropDownGender,
      @NonNull IncodeSpinner dropDownState, @NonNull IncodeEditText editTextFirstLastName,
      @NonNull IncodeEditText editTextName, @NonNull IncodeEditText editTextSecondLastName,
      @NonNull IncodeTextView textViewBirthDate, @NonNull IncodeTextView tvTitle) {
    this.rootScrollView = rootScrollView;
    this.btnContinue = btnContinue;
    this.dropDownGender = dropDownGender;
    this.dropDownState = dropDownState;
    this.editTextFirstLastName = editTextFirstLastName;
    this.editTextName = editTextName;
    this.editTextSecondLastName = editTextSecondLastName;
    this.textViewBirthDate = textViewBirthDate;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ScrollView getRootScrollView() {
    return rootScrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static OnboardSdkFragmentGenerateCurpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters; the returned ScrollView is not attached and must be
    // added by the caller.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_generate_curp, parent, false);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.dropDownGender;
      // The two spinners are checked separately. If dropDownGender is found but dropDownState is
      // not, the exception names dropDownState.
      IncodeSpinner dropDownGender = ViewBindings.findChildViewById(rootView, id);
      if (dropDownGender == null) {
        break missingId;
      }

      id = R.id.dropDownState;
      IncodeSpinner dropDownState = ViewBindings.findChildViewById(rootView, id);
      if (dropDownState == null) {
        break missingId;
      }

      // The three name fields are checked in the order editTextFirstLastName, editTextName,
      // editTextSecondLastName. That differs from their order as arguments only in that the
      // constructor lists editTextName between the other two in the same way.
      id = R.id.editTextFirstLastName;
      IncodeEditText editTextFirstLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstLastName == null) {
        break missingId;
      }

      id = R.id.editTextName;
      IncodeEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextSecondLastName;
      IncodeEditText editTextSecondLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecondLastName == null) {
        break missingId;
      }

      id = R.id.textViewBirthDate;
      IncodeTextView textViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBirthDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional, and three share the IncodeEditText type. Swapping two name
      // fields here would compile but bind the wrong views. The cast fails if the root is not a
      // ScrollView.
      return new OnboardSdkFragmentGenerateCurpBinding((ScrollView) rootView, btnContinue,
          dropDownGender, dropDownState, editTextFirstLastName, editTextName, editTextSecondLastName,
          textViewBirthDate, tvTitle);
    }
    // id names the failed lookup. For example, if every view but tvTitle is present, seven views
    // are found and discarded, and the message names R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
