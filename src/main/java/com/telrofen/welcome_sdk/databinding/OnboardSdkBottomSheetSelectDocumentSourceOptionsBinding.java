/*
 * Inflates a bottom sheet of three text-view options (browse, photo library and take photo) inside
 * a ConstraintLayout root. The static inflate method resolves the three children by ID in order
 * and throws with the resource name of the first one missing. Otherwise it builds the binding
 * through the private constructor.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull public final IncodeTextView btnBrowse;

  @NonNull public final IncodeTextView btnPhotoLibrary;

  @NonNull public final IncodeTextView btnTakePhoto;

  private OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding(
      @NonNull ConstraintLayout rootLayout, @NonNull IncodeTextView btnBrowse,
      @NonNull IncodeTextView btnPhotoLibrary, @NonNull IncodeTextView btnTakePhoto) {
    this.rootLayout = rootLayout;
    this.btnBrowse = btnBrowse;
    this.btnPhotoLibrary = btnPhotoLibrary;
    this.btnTakePhoto = btnTakePhoto;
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

  @NonNull
  public static OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent only supplies LayoutParams for the root; with attachToRoot false the view is not
    // added to it, and a null parent is allowed.
    View rootView = inflater.inflate(R.layout.onboard_sdk_bottom_sheet_select_document_source_options, parent, false);
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnBrowse;
      IncodeTextView btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.btnPhotoLibrary;
      IncodeTextView btnPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoLibrary == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      IncodeTextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, and a root of another type
      // throws ClassCastException.
      return new OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding((ConstraintLayout) rootView,
          btnBrowse, btnPhotoLibrary, btnTakePhoto);
    }
    // id is the first absent option's ID, for example btnPhotoLibrary when the browse view exists
    // but the library view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
