/*
 * Inflates the document-scan tutorial layout and keeps direct references to its root and four
 * child views, so callers can reach them without repeated lookups. The static inflate method is
 * the only way to build an instance. It inflates the layout with no parent, looks up each child by
 * id in a fixed order, and either returns a binding or throws with the name of the first id it
 * could not find. Of the children, only the continue button is public; the root is reached through
 * getRoot.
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
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityTutorialDocumentScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnContinue;

  @NonNull
  private ImageView ivImage;

  @NonNull
  private ImageView ivLogoTop;

  @NonNull
  private IncodeTextView tvTitle;

  private OnboardSdkActivityTutorialDocumentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnContinue, @NonNull ImageView ivImage, @NonNull ImageView ivLogoTop,
      @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivImage = ivImage;
    this.ivLogoTop = ivLogoTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityTutorialDocumentScanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached and drops its
    // root layout_ attributes; the caller must add getRoot to a window or container, for example
    // through setContentView.
    View view = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_document_scan, null, false);
    // id is set before each lookup, so at any break it holds the id of the view that was missing.
    int id = R.id.btnContinue;
    missingId: {
      IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(view, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(view, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OnboardSdkActivityTutorialDocumentScanBinding((ConstraintLayout) view, btnContinue,
          ivImage, ivLogoTop, tvTitle);
    }
    // Reached only by a break. getResourceName gives the package-qualified name, so a layout that
    // has btnContinue but lacks ivImage reports the ivImage entry of type id.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
