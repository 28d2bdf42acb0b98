/*
 * Maps an already-inflated QR scan help layout onto typed fields. bind checks every required child
 * under the given root in a fixed order and builds the object only when all of them are found,
 * otherwise throwing with the missing view's name. The root is stored as a plain View with no
 * cast, so any view type can serve as root. The continue button and the qrScanHelp frame are
 * public; the issue images and texts are private.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkQrScanHelpScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IncodeButton btnHelpQrScanContinue;

  @NonNull
  private ImageView ivIssue1;

  @NonNull
  private ImageView ivIssue2;

  @NonNull
  private ImageView ivIssue3;

  @NonNull
  private ImageView ivIssue4;

  @NonNull
  public final FrameLayout qrScanHelp;

  @NonNull
  private IncodeTextView tvCommonIssues;

  @NonNull
  private IncodeTextView tvIssue1;

  @NonNull
  private IncodeTextView tvIssue2;

  @NonNull
  private IncodeTextView tvIssue3;

  @NonNull
  private IncodeTextView tvIssue4;

  private OnboardSdkQrScanHelpScreenBinding(@NonNull View rootView,
      @NonNull IncodeButton btnHelpQrScanContinue, @NonNull ImageView ivIssue1,
      @NonNull ImageView ivIssue2, @NonNull ImageView ivIssue3, @NonNull ImageView ivIssue4,
      @NonNull FrameLayout qrScanHelp, @NonNull IncodeTextView tvCommonIssues,
      @NonNull IncodeTextView tvIssue1, @NonNull IncodeTextView tvIssue2,
      @NonNull IncodeTextView tvIssue3, @NonNull IncodeTextView tvIssue4) {
    this.rootView = rootView;
    this.btnHelpQrScanContinue = btnHelpQrScanContinue;
    this.ivIssue1 = ivIssue1;
    this.ivIssue2 = ivIssue2;
    this.ivIssue3 = ivIssue3;
    this.ivIssue4 = ivIssue4;
    this.qrScanHelp = qrScanHelp;
    this.tvCommonIssues = tvCommonIssues;
    this.tvIssue1 = tvIssue1;
    this.tvIssue2 = tvIssue2;
    this.tvIssue3 = tvIssue3;
    this.tvIssue4 = tvIssue4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a view the caller inflated elsewhere, so this method never uses a LayoutInflater or
   * parent. The caller stays responsible for where rootView is attached.
   */
  @NonNull
  public static OnboardSdkQrScanHelpScreenBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      // id is reassigned before each lookup, so a break leaves it on the view that was not found.
      // The eleven checks run top to bottom and stop at the first null.
      id = R.id.btnHelpQrScanContinue;
      // findChildViewById infers its return type from the target variable, so a view with this ID
      // but a different class fails with ClassCastException rather than yielding null.
      IncodeButton btnHelpQrScanContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpQrScanContinue == null) {
        break missingId;
      }

      id = R.id.ivIssue1;
      ImageView ivIssue1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIssue1 == null) {
        break missingId;
      }

      id = R.id.ivIssue2;
      ImageView ivIssue2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIssue2 == null) {
        break missingId;
      }

      id = R.id.ivIssue3;
      ImageView ivIssue3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIssue3 == null) {
        break missingId;
      }

      id = R.id.ivIssue4;
      ImageView ivIssue4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIssue4 == null) {
        break missingId;
      }

      id = R.id.qrScanHelp;
      FrameLayout qrScanHelp = ViewBindings.findChildViewById(rootView, id);
      if (qrScanHelp == null) {
        break missingId;
      }

      id = R.id.tvCommonIssues;
      IncodeTextView tvCommonIssues = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonIssues == null) {
        break missingId;
      }

      id = R.id.tvIssue1;
      IncodeTextView tvIssue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue1 == null) {
        break missingId;
      }

      id = R.id.tvIssue2;
      IncodeTextView tvIssue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue2 == null) {
        break missingId;
      }

      id = R.id.tvIssue3;
      IncodeTextView tvIssue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue3 == null) {
        break missingId;
      }

      id = R.id.tvIssue4;
      IncodeTextView tvIssue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue4 == null) {
        break missingId;
      }

      // Every argument was checked non-null above, which is what backs the @NonNull fields; the
      // constructor itself performs no checks.
      return new OnboardSdkQrScanHelpScreenBinding(rootView, btnHelpQrScanContinue, ivIssue1,
          ivIssue2, ivIssue3, ivIssue4, qrScanHelp, tvCommonIssues, tvIssue1, tvIssue2, tvIssue3,
          tvIssue4);
    }
    // Example: if ivIssue3 is missing, the checks stop right after ivIssue2 succeeds and id equals
    // R.id.ivIssue3, so the message names that entry. Later views such as tvIssue1 are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
