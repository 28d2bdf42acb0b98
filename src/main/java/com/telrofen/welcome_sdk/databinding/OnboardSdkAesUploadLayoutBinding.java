/*
 * Wraps an already inflated view whose root is a ConstraintLayout, giving typed access to its text
 * views, button, icon and two dividers. The static bind method looks up each child by ID in a
 * fixed order and stops at the first one that is absent, throwing with that ID's resource name. If
 * every lookup succeeds, it passes all the found views to the private constructor, so an instance
 * exists only once all of them were found. The root serves both as the ViewBinding root and as the
 * public layout field.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkAesUploadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeTextView addDocTv;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final IncodeButton continueBtn;

  @NonNull
  public final IncodeTextView contractNameTv;

  @NonNull
  private IncodeDividerView divider1;

  @NonNull
  private IncodeDividerView divider2;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final IncodeTextView removeDocTv;

  @NonNull
  private IncodeTextView subtitle;

  @NonNull
  private IncodeTextView title;

  private OnboardSdkAesUploadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeTextView addDocTv, @NonNull ConstraintLayout layout,
      @NonNull IncodeButton continueBtn, @NonNull IncodeTextView contractNameTv,
      @NonNull IncodeDividerView divider1, @NonNull IncodeDividerView divider2,
      @NonNull ImageView documentIcon, @NonNull IncodeTextView removeDocTv,
      @NonNull IncodeTextView subtitle, @NonNull IncodeTextView title) {
    this.rootView = rootView;
    this.addDocTv = addDocTv;
    this.layout = layout;
    this.continueBtn = continueBtn;
    this.contractNameTv = contractNameTv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.documentIcon = documentIcon;
    this.removeDocTv = removeDocTv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects a view whose root is a ConstraintLayout. A missing child gives a NullPointerException,
   * while a root of another type throws ClassCastException at the cast below, but only after the
   * add-document view was found.
   */
  @NonNull
  public static OnboardSdkAesUploadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.aesUploadAddDocTv;
      IncodeTextView addDocTv = ViewBindings.findChildViewById(rootView, id);
      if (addDocTv == null) {
        break missingId;
      }

      // No null check is needed here because the root itself is used, and the cast is repeated
      // when the result is built.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.aesUploadContinueBtn;
      IncodeButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.aesUploadContractNameTv;
      IncodeTextView contractNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contractNameTv == null) {
        break missingId;
      }

      id = R.id.aesUploadDivider1;
      IncodeDividerView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.aesUploadDivider2;
      IncodeDividerView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.aesUploadDocumentIcon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.aesUploadRemoveDocTv;
      IncodeTextView removeDocTv = ViewBindings.findChildViewById(rootView, id);
      if (removeDocTv == null) {
        break missingId;
      }

      id = R.id.aesUploadSubtitle;
      IncodeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.aesUploadTitle;
      IncodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OnboardSdkAesUploadLayoutBinding((ConstraintLayout) rootView, addDocTv, layout,
          continueBtn, contractNameTv, divider1, divider2, documentIcon, removeDocTv, subtitle,
          title);
    }
    // At this point id still holds the last ID tried, which is the missing one. For example, if
    // only the title is absent, the message names the resource in the form
    // package:id/aesUploadTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
