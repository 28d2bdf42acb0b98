/*
 * Wraps a view that is already inflated and passed to the public constructor, so it can serve as a
 * ViewBinding; getRoot returns that same view.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkDocumentScanHelpScreenBinding implements ViewBinding {
  @NonNull
  private View rootView;

  public OnboardSdkDocumentScanHelpScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
