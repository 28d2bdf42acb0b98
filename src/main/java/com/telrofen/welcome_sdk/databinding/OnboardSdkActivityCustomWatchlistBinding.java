/*
 * Inflates the custom watchlist layout and holds typed references to its icon and title under a
 * ConstraintLayout root. inflateCustomWatchlist looks up ivIcon and then tvTitle, and throws a
 * NullPointerException naming the first one not found instead of returning a partial binding.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityCustomWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final IncodeTextView tvTitle;

  /**
   * Private, so every instance comes from inflateCustomWatchlist, which passes it only non-null
   * views.
   */
  private OnboardSdkActivityCustomWatchlistBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivIcon, @NonNull IncodeTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootConstraintLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnboardSdkActivityCustomWatchlistBinding inflateCustomWatchlist(
      @NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.onboard_sdk_activity_custom_watchlist, null, false);
    int id;
    // A break from this labeled block skips the return; id then still holds the ID that failed,
    // which is turned into a resource name for the exception.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(root, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OnboardSdkActivityCustomWatchlistBinding((ConstraintLayout) root, ivIcon, tvTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
