/*
 * Hands callers the layout's root view through getRoot, the single accessor ViewBinding requires,
 * read from the rootView field.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkIdCaptureErrorGraphicsBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
