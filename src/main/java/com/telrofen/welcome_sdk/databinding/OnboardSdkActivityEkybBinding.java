/*
 * Inflates the onboard_sdk_activity_ekyb layout and holds typed references to 22 child views:
 * confirm and retry buttons, nine form items, three Groups, three guidelines, a result image, a
 * progress bar, a scroll view and two texts. inflateEkyb checks every ID in alphabetical order
 * under the ConstraintLayout root and builds the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first absent one. The Group fields are ConstraintLayout
 * Groups, which apply a visibility change to every view they reference at once.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeFormItem;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityEkybBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by both getRoot and getRootConstraintLayout; svForm is a
   * child ScrollView inside it, not the root.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IncodeButton btnConfirm;

  @NonNull
  public final IncodeButton btnRetry;

  @NonNull
  public final IncodeFormItem etBusinessAddress2;

  @NonNull
  public final IncodeFormItem etBusinessName;

  @NonNull
  public final IncodeFormItem etCity;

  @NonNull
  public final IncodeFormItem etHouseNumber;

  @NonNull
  public final IncodeFormItem etState;

  @NonNull
  public final IncodeFormItem etStreet;

  @NonNull
  public final IncodeFormItem etTaxId;

  @NonNull
  public final IncodeFormItem etZipCode;

  /**
   * A ConstraintLayout Group, like groupProcessing and groupResult: setting its visibility applies
   * to each view it references, so whole sections can be shown or hidden through one field.
   */
  @NonNull
  public final Group groupForm;

  @NonNull
  public final Group groupProcessing;

  @NonNull
  public final Group groupResult;

  /**
   * Six fields, halfHorizontalGuideline, leftAlignGuideline, progressBar, rightAlignGuideline,
   * svForm and tvTitle, are private and non-final, so they are looked up and checked but not
   * reachable from outside this class.
   */
  @NonNull
  private Guideline halfHorizontalGuideline;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  private Guideline leftAlignGuideline;

  @NonNull
  private ProgressBar progressBar;

  @NonNull
  private Guideline rightAlignGuideline;

  /**
   * Declared as IncodeFormItem like the et fields, not as an android Spinner, despite its name.
   */
  @NonNull
  public final IncodeFormItem spinnerCountry;

  @NonNull
  private ScrollView svForm;

  @NonNull
  public final IncodeTextView tvProcessingResult;

  @NonNull
  private IncodeTextView tvTitle;

  /**
   * Private constructor taking the root and all 22 views in alphabetical order of their IDs; only
   * inflateEkyb calls it, after every lookup succeeded, so no field is null.
   */
  private OnboardSdkActivityEkybBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncodeButton btnConfirm, @NonNull IncodeButton btnRetry,
      @NonNull IncodeFormItem etBusinessAddress2, @NonNull IncodeFormItem etBusinessName,
      @NonNull IncodeFormItem etCity, @NonNull IncodeFormItem etHouseNumber,
      @NonNull IncodeFormItem etState, @NonNull IncodeFormItem etStreet,
      @NonNull IncodeFormItem etTaxId, @NonNull IncodeFormItem etZipCode, @NonNull Group groupForm,
      @NonNull Group groupProcessing, @NonNull Group groupResult,
      @NonNull Guideline halfHorizontalGuideline, @NonNull ImageView ivResult,
      @NonNull Guideline leftAlignGuideline, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightAlignGuideline, @NonNull IncodeFormItem spinnerCountry,
      @NonNull ScrollView svForm, @NonNull IncodeTextView tvProcessingResult,
      @NonNull IncodeTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnConfirm = btnConfirm;
    this.btnRetry = btnRetry;
    this.etBusinessAddress2 = etBusinessAddress2;
    this.etBusinessName = etBusinessName;
    this.etCity = etCity;
    this.etHouseNumber = etHouseNumber;
    this.etState = etState;
    this.etStreet = etStreet;
    this.etTaxId = etTaxId;
    this.etZipCode = etZipCode;
    this.groupForm = groupForm;
    this.groupProcessing = groupProcessing;
    this.groupResult = groupResult;
    this.halfHorizontalGuideline = halfHorizontalGuideline;
    this.ivResult = ivResult;
    this.leftAlignGuideline = leftAlignGuideline;
    this.progressBar = progressBar;
    this.rightAlignGuideline = rightAlignGuideline;
    this.spinnerCountry = spinnerCountry;
    this.svForm = svForm;
    this.tvProcessingResult = tvProcessingResult;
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
  public static OnboardSdkActivityEkybBinding inflateEkyb(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached; the caller must attach getRoot itself, and the
    // root's layout params that need a parent are not applied.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_ekyb, null, false);
    // Tracks the ID of the current lookup; on a break it still holds the failing ID, which the
    // throw below turns into a resource name.
    int id;
    // Each of the 22 lookups breaks out of this labeled block on null, which skips the return and
    // reaches the throw; the checks stop at the first absent view, so if several are absent only
    // the alphabetically first is reported, for example btnRetry before etCity.
    missingId: {
      id = R.id.btnConfirm;
      IncodeButton btnConfirm = ViewBindings.findChildViewById(root, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      IncodeButton btnRetry = ViewBindings.findChildViewById(root, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.etBusinessAddress2;
      IncodeFormItem etBusinessAddress2 = ViewBindings.findChildViewById(root, id);
      if (etBusinessAddress2 == null) {
        break missingId;
      }

      id = R.id.etBusinessName;
      IncodeFormItem etBusinessName = ViewBindings.findChildViewById(root, id);
      if (etBusinessName == null) {
        break missingId;
      }

      id = R.id.etCity;
      IncodeFormItem etCity = ViewBindings.findChildViewById(root, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etHouseNumber;
      IncodeFormItem etHouseNumber = ViewBindings.findChildViewById(root, id);
      if (etHouseNumber == null) {
        break missingId;
      }

      id = R.id.etState;
      IncodeFormItem etState = ViewBindings.findChildViewById(root, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etStreet;
      IncodeFormItem etStreet = ViewBindings.findChildViewById(root, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.etTaxId;
      IncodeFormItem etTaxId = ViewBindings.findChildViewById(root, id);
      if (etTaxId == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      IncodeFormItem etZipCode = ViewBindings.findChildViewById(root, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.groupForm;
      // A Group is itself a View in the hierarchy, so findChildViewById locates it like any other
      // child.
      Group groupForm = ViewBindings.findChildViewById(root, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.groupProcessing;
      Group groupProcessing = ViewBindings.findChildViewById(root, id);
      if (groupProcessing == null) {
        break missingId;
      }

      id = R.id.groupResult;
      Group groupResult = ViewBindings.findChildViewById(root, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.halfHorizontalGuideline;
      Guideline halfHorizontalGuideline = ViewBindings.findChildViewById(root, id);
      if (halfHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(root, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.leftAlignGuideline;
      Guideline leftAlignGuideline = ViewBindings.findChildViewById(root, id);
      if (leftAlignGuideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightAlignGuideline;
      Guideline rightAlignGuideline = ViewBindings.findChildViewById(root, id);
      if (rightAlignGuideline == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      IncodeFormItem spinnerCountry = ViewBindings.findChildViewById(root, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.svForm;
      // findChildViewById searches below the root at any depth, so this nested ScrollView is
      // found, but the root itself is never matched.
      ScrollView svForm = ViewBindings.findChildViewById(root, id);
      if (svForm == null) {
        break missingId;
      }

      id = R.id.tvProcessingResult;
      IncodeTextView tvProcessingResult = ViewBindings.findChildViewById(root, id);
      if (tvProcessingResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned views; casting root throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new OnboardSdkActivityEkybBinding((ConstraintLayout) root, btnConfirm, btnRetry,
          etBusinessAddress2, etBusinessName, etCity, etHouseNumber, etState, etStreet, etTaxId,
          etZipCode, groupForm, groupProcessing, groupResult, halfHorizontalGuideline, ivResult,
          leftAlignGuideline, progressBar, rightAlignGuideline, spinnerCountry, svForm,
          tvProcessingResult, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so an absent tax ID field is reported
    // with a name ending in id/etTaxId.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
