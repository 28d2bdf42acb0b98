/*
 * Inflates the intro screen layout and hands back typed references to its continue button,
 * data-protection view, modules RecyclerView and title text. inflateIntro inflates the layout and
 * then looks up each child by ID in a fixed order. The first child that is absent stops the search
 * and is named in the thrown exception. After that, getRoot and getRootLayout both return the same
 * ConstraintLayout, and every view field belongs to that one inflated tree.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.DataProtectedView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton continueButton;

  @NonNull
  private DataProtectedView dataProtectedView;

  @NonNull
  public final RecyclerView modulesList;

  @NonNull
  private IncodeTextView titleText;

  private OnboardSdkActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton, @NonNull DataProtectedView dataProtectedView,
      @NonNull RecyclerView modulesList, @NonNull IncodeTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dataProtectedView = dataProtectedView;
    this.modulesList = modulesList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityIntroBinding inflateIntro(@NonNull LayoutInflater inflater) {
    // The null parent with attachToRoot false gives a free-standing tree, so the root's layout
    // parameters are only resolved once the caller attaches it somewhere.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_intro, null, false);
    // Holds the ID of the lookup in progress, so after a break it identifies exactly the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, so the return inside it is reached only
    // when all four views were found.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dataProtectedView;
      DataProtectedView dataProtectedView = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectedView == null) {
        break missingId;
      }

      id = R.id.rvIntroModulesItems;
      RecyclerView modulesList = ViewBindings.findChildViewById(rootView, id);
      if (modulesList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new OnboardSdkActivityIntroBinding((ConstraintLayout) rootView, continueButton,
          dataProtectedView, modulesList, titleText);
    }
    // Converts the integer ID into its full resource name, for example a missing tvTitle yields a
    // name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
