/*
 * Exposes a ConstraintLayout root through the ViewBinding contract's getRoot; the class declares
 * no inflate method and no child view fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkFragmentTutorialFront1Binding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
