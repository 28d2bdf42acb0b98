/*
 * Inflates the facial recognition results layout and exposes its sixteen required child views as
 * fields, with a NestedScrollView as the root. inflate looks each child up in a fixed order and
 * throws on the first one absent. Otherwise it passes all sixteen to the private constructor, so
 * an instance never exists with a null field. Seven children are public final; the other nine,
 * including the corner and line views, are private.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsFragmentFacialRecognitionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  private LinearLayout containerFacialRecognitionResults;

  @NonNull
  private View corner1;

  @NonNull
  private View corner2;

  @NonNull
  private View horizontalLine;

  /**
   * ivIdPhoto and ivSelfie share this custom image type, so the inferred cast in inflate checks
   * both views against RoundedCornersFixedWidthSquareImage.
   */
  @NonNull
  public final RoundedCornersFixedWidthSquareImage ivIdPhoto;

  @NonNull
  public final ImageView ivOverallStatus;

  @NonNull
  public final RoundedCornersFixedWidthSquareImage ivSelfie;

  @NonNull
  public final PropertyViewBold pvUserAlreadyInDatabase;

  @NonNull
  private IncodeTextView title;

  @NonNull
  private IncodeTextView tvLabelIdPhoto;

  @NonNull
  public final IncodeTextView tvLabelMatchingResults;

  @NonNull
  private IncodeTextView tvLabelSelfie;

  @NonNull
  public final IncodeTextView tvOverallStatus;

  @NonNull
  public final IncodeTextView txtCardUnknown;

  @NonNull
  private View verticalLine1;

  @NonNull
  private View verticalLine2;

  /**
   * Private, so inflate is the only way in this class to get an instance, and it calls this only
   * after confirming every argument is non-null.
   */
  private OnboardSdkResultsFragmentFacialRecognitionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerFacialRecognitionResults, @NonNull View corner1,
      @NonNull View corner2, @NonNull View horizontalLine,
      @NonNull RoundedCornersFixedWidthSquareImage ivIdPhoto, @NonNull ImageView ivOverallStatus,
      @NonNull RoundedCornersFixedWidthSquareImage ivSelfie,
      @NonNull PropertyViewBold pvUserAlreadyInDatabase, @NonNull IncodeTextView title,
      @NonNull IncodeTextView tvLabelIdPhoto, @NonNull IncodeTextView tvLabelMatchingResults,
      @NonNull IncodeTextView tvLabelSelfie, @NonNull IncodeTextView tvOverallStatus,
      @NonNull IncodeTextView txtCardUnknown, @NonNull View verticalLine1,
      @NonNull View verticalLine2) {
    this.rootView = rootView;
    this.containerFacialRecognitionResults = containerFacialRecognitionResults;
    this.corner1 = corner1;
    this.corner2 = corner2;
    this.horizontalLine = horizontalLine;
    this.ivIdPhoto = ivIdPhoto;
    this.ivOverallStatus = ivOverallStatus;
    this.ivSelfie = ivSelfie;
    this.pvUserAlreadyInDatabase = pvUserAlreadyInDatabase;
    this.title = title;
    this.tvLabelIdPhoto = tvLabelIdPhoto;
    this.tvLabelMatchingResults = tvLabelMatchingResults;
    this.tvLabelSelfie = tvLabelSelfie;
    this.tvOverallStatus = tvOverallStatus;
    this.txtCardUnknown = txtCardUnknown;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
  }

  /**
   * Returns the same object as getRoot but typed as NestedScrollView, so callers can use scroll
   * methods without casting.
   */
  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkResultsFragmentFacialRecognitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Inflating with attachToRoot false leaves the tree detached; parent, possibly null, only
    // shapes the root's layout parameters, and the caller adds getRoot to a container.
    View root = inflater.inflate(R.layout.onboard_sdk_results_fragment_facial_recognition, parent,
        false);
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      // id takes each ID before its lookup, so a break leaves it pointing at the absent view;
      // moving the assignment after the lookup would report the wrong name.
      id = R.id.containerFacialRecognitionResults;
      LinearLayout containerFacialRecognitionResults = ViewBindings.findChildViewById(root, id);
      if (containerFacialRecognitionResults == null) {
        break missingId;
      }

      id = R.id.corner1;
      // corner1, corner2 and the line views are bound as plain View, so any widget class passes
      // their cast and only their presence is checked.
      View corner1 = ViewBindings.findChildViewById(root, id);
      if (corner1 == null) {
        break missingId;
      }

      id = R.id.corner2;
      View corner2 = ViewBindings.findChildViewById(root, id);
      if (corner2 == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(root, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.ivIdPhoto;
      // The target type drives the cast inside findChildViewById, so a view with this ID but
      // another class throws ClassCastException instead of breaking to the error below.
      RoundedCornersFixedWidthSquareImage ivIdPhoto = ViewBindings.findChildViewById(root, id);
      if (ivIdPhoto == null) {
        break missingId;
      }

      id = R.id.ivOverallStatus;
      ImageView ivOverallStatus = ViewBindings.findChildViewById(root, id);
      if (ivOverallStatus == null) {
        break missingId;
      }

      id = R.id.ivSelfie;
      RoundedCornersFixedWidthSquareImage ivSelfie = ViewBindings.findChildViewById(root, id);
      if (ivSelfie == null) {
        break missingId;
      }

      id = R.id.pvUserAlreadyInDatabase;
      PropertyViewBold pvUserAlreadyInDatabase = ViewBindings.findChildViewById(root, id);
      if (pvUserAlreadyInDatabase == null) {
        break missingId;
      }

      id = R.id.title;
      IncodeTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvLabelIdPhoto;
      IncodeTextView tvLabelIdPhoto = ViewBindings.findChildViewById(root, id);
      if (tvLabelIdPhoto == null) {
        break missingId;
      }

      id = R.id.tvLabelMatchingResults;
      IncodeTextView tvLabelMatchingResults = ViewBindings.findChildViewById(root, id);
      if (tvLabelMatchingResults == null) {
        break missingId;
      }

      id = R.id.tvLabelSelfie;
      IncodeTextView tvLabelSelfie = ViewBindings.findChildViewById(root, id);
      if (tvLabelSelfie == null) {
        break missingId;
      }

      id = R.id.tvOverallStatus;
      IncodeTextView tvOverallStatus = ViewBindings.findChildViewById(root, id);
      if (tvOverallStatus == null) {
        break missingId;
      }

      id = R.id.txtCardUnknown;
      IncodeTextView txtCardUnknown = ViewBindings.findChildViewById(root, id);
      if (txtCardUnknown == null) {
        break missingId;
      }

      id = R.id.verticalLine1;
      View verticalLine1 = ViewBindings.findChildViewById(root, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.verticalLine2;
      View verticalLine2 = ViewBindings.findChildViewById(root, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; if the layout's top element were another type this
      // line would throw ClassCastException after all lookups passed.
      return new OnboardSdkResultsFragmentFacialRecognitionBinding((NestedScrollView) root,
          containerFacialRecognitionResults, corner1, corner2, horizontalLine, ivIdPhoto,
          ivOverallStatus, ivSelfie, pvUserAlreadyInDatabase, title, tvLabelIdPhoto,
          tvLabelMatchingResults, tvLabelSelfie, tvOverallStatus, txtCardUnknown, verticalLine1,
          verticalLine2);
    }
    // Example: if title is missing, the eight earlier lookups succeed, id holds R.id.title, and
    // getResourceName yields its package:id/title name for the message. tvLabelIdPhoto and the
    // later views are skipped.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
