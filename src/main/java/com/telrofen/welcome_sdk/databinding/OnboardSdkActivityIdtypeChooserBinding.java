/*
 * Binds the onboard_sdk_activity_idtype_chooser layout, which holds two IncodeButton views and an
 * IncodeTextView. inflate finds the three by id in order and then either builds the binding or
 * throws, naming the first view that is missing. getRoot and getRootLayout return the same root,
 * which is inflated without a parent.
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
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityIdtypeChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnID;

  @NonNull
  public final IncodeButton btnPassport;

  @NonNull
  private IncodeTextView tvTitle;

  /**
   * btnID and btnPassport share a type, so their order must match the call in inflate or the two
   * buttons would be bound the wrong way round.
   */
  private OnboardSdkActivityIdtypeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnID, @NonNull IncodeButton btnPassport,
      @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnID = btnID;
    this.btnPassport = btnPassport;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityIdtypeChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must attach getRoot itself.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_idtype_chooser, null, false);
    // On a missing view, leaves the block with the id of that view.
    int id;
    missingId: {
      // If btnID is missing, the block exits with id equal to R.id.btnID and the other two views
      // are never looked up.
      id = R.id.btnID;
      IncodeButton btnID = ViewBindings.findChildViewById(rootView, id);
      if (btnID == null) {
        break missingId;
      }

      id = R.id.btnPassport;
      IncodeButton btnPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnPassport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardSdkActivityIdtypeChooserBinding((ConstraintLayout) rootView, btnID,
          btnPassport, tvTitle);
    }
    // Only a break reaches here; the message names the missing view by its resource name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
