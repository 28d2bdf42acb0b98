/*
 * Inflates the antifraud layout and returns a binding holding its root ConstraintLayout, a
 * ProgressBar and a title text view. It throws if either child id is missing.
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
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityAntifraudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private ProgressBar loader;

  @NonNull
  private IncodeTextView tvTitle;

  private OnboardSdkActivityAntifraudBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar loader, @NonNull IncodeTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.loader = loader;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static OnboardSdkActivityAntifraudBinding inflateAntifraud(
      @NonNull LayoutInflater inflater) {
    // The tree is inflated detached from any parent; the caller attaches getRoot().
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_antifraud, null, false);
    int id;
    // Lookups run loader first, then tvTitle. A break leaves id on the failed lookup, so the
    // exception names the first missing view.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new OnboardSdkActivityAntifraudBinding((ConstraintLayout) rootView, loader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
}
