/*
 * Binds an already inflated bold property row that holds a name and a value IncodeTextView, with
 * no status icon or index.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsPropertyViewBoldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IncodeTextView tvName;

  @NonNull
  public final IncodeTextView tvValue;

  private OnboardSdkResultsPropertyViewBoldBinding(@NonNull View rootView,
      @NonNull IncodeTextView tvName, @NonNull IncodeTextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Only rootView's descendants are searched, not rootView itself; if both texts are missing,
   * tvName is reported because it is looked up first.
   */
  @NonNull
  public static OnboardSdkResultsPropertyViewBoldBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvName;
      IncodeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      IncodeTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // tvName and tvValue share a type, so swapping them here would compile and bind each field
      // to the other view.
      return new OnboardSdkResultsPropertyViewBoldBinding(rootView, tvName, tvValue);
    }
    // The message carries the full resource name, such as one ending in id/tvValue when only that
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
