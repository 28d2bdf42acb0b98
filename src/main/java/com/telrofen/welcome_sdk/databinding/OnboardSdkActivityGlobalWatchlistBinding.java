/*
 * Wraps the views of the onboard_sdk_activity_global_watchlist layout in typed fields so callers
 * reach them without looking up ids themselves. The static inflate method inflates the layout,
 * then finds fourteen child views by id in a fixed order. If every lookup succeeds, it passes them
 * with the root to the private constructor; otherwise it throws, naming the first view it could
 * not find. Because only inflate calls the constructor, a returned instance holds a non-null
 * reference in every field. getRoot and getRootLayout hand back the same root, which inflate
 * leaves without a parent for the caller to attach.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeFormItem;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityGlobalWatchlistBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object both getters return; inflate casts it to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnConfirm;

  @NonNull
  public final IncodeFormItem countrySelector;

  @NonNull
  public final IncodeFormItem dpDateOfBirth;

  @NonNull
  public final IncodeFormItem etFirstName;

  @NonNull
  public final IncodeFormItem etSurname;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so changing
   * groupForm, groupProcessing or groupResult shows or hides that whole set of views at once.
   */
  @NonNull
  public final Group groupForm;

  @NonNull
  public final Group groupProcessing;

  @NonNull
  public final Group groupResult;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  private LinearLayout layoutForm;

  @NonNull
  private ProgressBar progressBar;

  @NonNull
  public final IncodeTextView tvProcessing;

  @NonNull
  private IncodeTextView tvProcessingResultDescription;

  @NonNull
  private IncodeTextView tvTitle;

  /**
   * Arguments are positional and four share the IncodeFormItem type, so this order must match the
   * call in inflate; swapping two of them would still compile but bind the wrong views.
   */
  private OnboardSdkActivityGlobalWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnConfirm, @NonNull IncodeFormItem countrySelector,
      @NonNull IncodeFormItem dpDateOfBirth, @NonNull IncodeFormItem etFirstName,
      @NonNull IncodeFormItem etSurname, @NonNull Group groupForm, @NonNull Group groupProcessing,
      @NonNull Group groupResult, @NonNull ImageView ivResult, @NonNull LinearLayout layoutForm,
      @NonNull ProgressBar progressBar, @NonNull IncodeTextView tvProcessing,
      @NonNull IncodeTextView tvProcessingResultDescription, @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.countrySelector = countrySelector;
    this.dpDateOfBirth = dpDateOfBirth;
    this.etFirstName = etFirstName;
    this.etSurname = etSurname;
    this.groupForm = groupForm;
    this.groupProcessing = groupProcessing;
    this.groupResult = groupResult;
    this.ivResult = ivResult;
    this.layoutForm = layoutForm;
    this.progressBar = progressBar;
    this.tvProcessing = tvProcessing;
    this.tvProcessingResultDescription = tvProcessingResultDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same instance as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityGlobalWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no parent and no layout params from
    // one; the caller must attach getRoot itself, for example as activity content.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_global_watchlist, null, false);
    // On a missing view, leaves the block with the id of that view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id holding the view that
      // failed; if btnConfirm is found but countrySelector is not, the block exits with id equal
      // to R.id.countrySelector and the later lookups never run.
      id = R.id.btnConfirm;
      // findChildViewById searches below the direct children of rootView, and its result is cast
      // to the local's type, so a view of a different class under this id throws
      // ClassCastException here instead of yielding null.
      IncodeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.countrySelector;
      IncodeFormItem countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = R.id.dpDateOfBirth;
      IncodeFormItem dpDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dpDateOfBirth == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      IncodeFormItem etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etSurname;
      IncodeFormItem etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.groupForm;
      Group groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.groupProcessing;
      Group groupProcessing = ViewBindings.findChildViewById(rootView, id);
      if (groupProcessing == null) {
        break missingId;
      }

      id = R.id.groupResult;
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProcessing;
      IncodeTextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tvProcessingResultDescription;
      IncodeTextView tvProcessingResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingResultDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views, so the constructor
      // receives no null argument.
      return new OnboardSdkActivityGlobalWatchlistBinding((ConstraintLayout) rootView, btnConfirm,
          countrySelector, dpDateOfBirth, etFirstName, etSurname, groupForm, groupProcessing,
          groupResult, ivResult, layoutForm, progressBar, tvProcessing,
          tvProcessingResultDescription, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/countrySelector for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception names the view, so a layout edit that drops or renames a required
    // view fails at inflation rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
