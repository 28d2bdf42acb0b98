/*
 * Inflates the approve layout and binds its try-again button, selfie image, state icon with its
 * container, and message text. inflateApprove looks up four children by id, then treats the
 * inflated root itself as contentLayout, then looks up tvMessage. It throws naming the first
 * absent id, or returns a binding whose rootLayout and contentLayout are the same
 * ConstraintLayout.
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
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityApproveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IncodeButton btnTryAgain;

  /**
   * ivSelfie and ivStateContainer share the RoundedCornersFixedWidthSquareImage type, so only
   * their ids keep them apart.
   */
  @NonNull
  public final RoundedCornersFixedWidthSquareImage ivSelfie;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RoundedCornersFixedWidthSquareImage ivStateContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final IncodeTextView tvMessage;

  private OnboardSdkActivityApproveBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncodeButton btnTryAgain,
      @NonNull RoundedCornersFixedWidthSquareImage ivSelfie, @NonNull ImageView ivState,
      @NonNull RoundedCornersFixedWidthSquareImage ivStateContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull IncodeTextView tvMessage) {
    this.rootLayout = rootLayout;
    this.btnTryAgain = btnTryAgain;
    this.ivSelfie = ivSelfie;
    this.ivState = ivState;
    this.ivStateContainer = ivStateContainer;
    this.contentLayout = contentLayout;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static OnboardSdkActivityApproveBinding inflateApprove(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds getRoot() to the screen.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_approve, null, false);
    int id;
    // A break exits with id holding the lookup that just failed. If ivState and tvMessage were
    // both missing, the message would name ivState.
    missingId: {
      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.ivSelfie;
      RoundedCornersFixedWidthSquareImage ivSelfie = (RoundedCornersFixedWidthSquareImage) ViewBindings.findChildViewById(rootView, id);
      if (ivSelfie == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ivStateContainer;
      RoundedCornersFixedWidthSquareImage ivStateContainer = (RoundedCornersFixedWidthSquareImage) ViewBindings.findChildViewById(rootView, id);
      if (ivStateContainer == null) {
        break missingId;
      }

      // No lookup is made here, so this step cannot fail and leaves id unchanged. contentLayout is
      // the root cast directly, so it throws ClassCastException if the top element is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      IncodeTextView tvMessage = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootLayout and contentLayout receive the same object. The order matters because ivSelfie
      // and ivStateContainer have one type, and a swap would still compile.
      return new OnboardSdkActivityApproveBinding((ConstraintLayout) rootView, btnTryAgain,
          ivSelfie, ivState, ivStateContainer, contentLayout, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only accessor for the root. The public contentLayout field refers to the same
   * view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
