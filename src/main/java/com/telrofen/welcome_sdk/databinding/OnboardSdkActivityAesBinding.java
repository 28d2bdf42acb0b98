/*
 * Inflates the Aes layout and exposes typed references to its views: three checkboxes, two
 * continue buttons, a document RecyclerView, separate loading, success, fail and signature
 * containers, and a nested binding for the included upload layout. inflateAes is the sole factory.
 * It resolves twenty children by id in a fixed order and stops at the first one absent. It then
 * wraps the upload view in its own binding, and only then calls the private constructor. getRoot
 * and getRootLayout both hand back the same ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityAesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnContinueAndFinish;

  @NonNull
  public final CheckBox checkBoxSignGenerateCert;

  @NonNull
  public final CheckBox checkBoxSignLegalBinding;

  @NonNull
  public final CheckBox checkBoxTermsAndConditions;

  @NonNull
  private IncodeDividerView divider;

  /**
   * failLayout, loadingLayout, signatureLayout and successLayout are public containers. The
   * binding sets no visibility on any of them, so which section shows depends on the layout file
   * and on calling code.
   */
  @NonNull
  public final ConstraintLayout failLayout;

  @NonNull
  private ImageView imgFail;

  @NonNull
  private ImageView imgSuccess;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  private ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final ScrollView signatureLayout;

  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final IncodeTextView txtAesConfirmDocumentsListTitle;

  @NonNull
  public final IncodeTextView txtAesConfirmTitle;

  @NonNull
  private IncodeTextView txtAesFail;

  @NonNull
  private IncodeTextView txtAesSuccess;

  @NonNull
  public final IncodeTextView txtSigning;

  /**
   * This is not a view but the binding built over the view with id upload_layout, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final OnboardSdkAesUploadLayoutBinding uploadLayout;

  /**
   * Private and called only from inflateAes after every lookup has succeeded, so a constructed
   * binding never holds a null reference.
   */
  private OnboardSdkActivityAesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button btnContinue, @NonNull Button btnContinueAndFinish,
      @NonNull CheckBox checkBoxSignGenerateCert, @NonNull CheckBox checkBoxSignLegalBinding,
      @NonNull CheckBox checkBoxTermsAndConditions, @NonNull IncodeDividerView divider,
      @NonNull ConstraintLayout failLayout, @NonNull ImageView imgFail,
      @NonNull ImageView imgSuccess, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDocuments,
      @NonNull ScrollView signatureLayout, @NonNull ConstraintLayout successLayout,
      @NonNull IncodeTextView txtAesConfirmDocumentsListTitle,
      @NonNull IncodeTextView txtAesConfirmTitle, @NonNull IncodeTextView txtAesFail,
      @NonNull IncodeTextView txtAesSuccess, @NonNull IncodeTextView txtSigning,
      @NonNull OnboardSdkAesUploadLayoutBinding uploadLayout) {
    this.rootLayout = rootLayout;
    this.btnContinue = btnContinue;
    this.btnContinueAndFinish = btnContinueAndFinish;
    this.checkBoxSignGenerateCert = checkBoxSignGenerateCert;
    this.checkBoxSignLegalBinding = checkBoxSignLegalBinding;
    this.checkBoxTermsAndConditions = checkBoxTermsAndConditions;
    this.divider = divider;
    this.failLayout = failLayout;
    this.imgFail = imgFail;
    this.imgSuccess = imgSuccess;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.rvDocuments = rvDocuments;
    this.signatureLayout = signatureLayout;
    this.successLayout = successLayout;
    this.txtAesConfirmDocumentsListTitle = txtAesConfirmDocumentsListTitle;
    this.txtAesConfirmTitle = txtAesConfirmTitle;
    this.txtAesFail = txtAesFail;
    this.txtAesSuccess = txtAesSuccess;
    this.txtSigning = txtSigning;
    this.uploadLayout = uploadLayout;
  }

  @NonNull
  public static OnboardSdkActivityAesBinding inflateAes(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller is responsible for placing
    // getRoot() into a window or container.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_aes, null, false);
    int id;
    // Suppose checkBoxSignLegalBinding is absent. The four lookups before it succeed, and id is
    // R.id.checkBoxSignLegalBinding when the break runs. The exception below then names that id,
    // the views already found are dropped, and no binding is returned.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinueAndFinish;
      Button btnContinueAndFinish = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAndFinish == null) {
        break missingId;
      }

      id = R.id.checkBoxSignGenerateCert;
      CheckBox checkBoxSignGenerateCert = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSignGenerateCert == null) {
        break missingId;
      }

      id = R.id.checkBoxSignLegalBinding;
      CheckBox checkBoxSignLegalBinding = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSignLegalBinding == null) {
        break missingId;
      }

      id = R.id.checkBoxTermsAndConditions;
      CheckBox checkBoxTermsAndConditions = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.divider;
      IncodeDividerView divider = (IncodeDividerView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Ids written with underscores, such as fail_layout, loading_layout and signature_layout,
      // map to camel-case names like failLayout.
      id = R.id.fail_layout;
      ConstraintLayout failLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.imgFail;
      ImageView imgFail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.imgSuccess;
      ImageView imgSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      ScrollView signatureLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.success_layout;
      ConstraintLayout successLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.txtAesConfirmDocumentsListTitle;
      IncodeTextView txtAesConfirmDocumentsListTitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAesConfirmDocumentsListTitle == null) {
        break missingId;
      }

      id = R.id.txtAesConfirmTitle;
      IncodeTextView txtAesConfirmTitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAesConfirmTitle == null) {
        break missingId;
      }

      id = R.id.txtAesFail;
      IncodeTextView txtAesFail = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAesFail == null) {
        break missingId;
      }

      id = R.id.txtAesSuccess;
      IncodeTextView txtAesSuccess = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAesSuccess == null) {
        break missingId;
      }

      id = R.id.txtSigning;
      IncodeTextView txtSigning = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSigning == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      // Kept as a plain View with no cast, since it is only handed to the nested binding's bind
      // method and is never stored itself.
      View uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }
      // bind is reached only after the null check above, so it never receives null. The
      // constructor stores its result, not the raw view.
      OnboardSdkAesUploadLayoutBinding binduploadLayout = OnboardSdkAesUploadLayoutBinding.bind(uploadLayout);

      // The cast fails if the top element is not a ConstraintLayout. The argument order must match
      // the constructor's: the three CheckBoxes, two ImageViews and five IncodeTextViews share
      // types, so a swapped pair would still compile but bind the wrong views.
      return new OnboardSdkActivityAesBinding((ConstraintLayout) rootView, btnContinue,
          btnContinueAndFinish, checkBoxSignGenerateCert, checkBoxSignLegalBinding,
          checkBoxTermsAndConditions, divider, failLayout, imgFail, imgSuccess, loadingLayout,
          progressBar, rvDocuments, signatureLayout, successLayout, txtAesConfirmDocumentsListTitle,
          txtAesConfirmTitle, txtAesFail, txtAesSuccess, txtSigning, binduploadLayout);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/txtSigning after the package prefix.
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
