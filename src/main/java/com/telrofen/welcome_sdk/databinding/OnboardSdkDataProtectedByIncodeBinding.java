/*
 * Keeps a single root View and hands it out from getRoot, as the ViewBinding contract requires; no
 * child views are bound.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkDataProtectedByIncodeBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
