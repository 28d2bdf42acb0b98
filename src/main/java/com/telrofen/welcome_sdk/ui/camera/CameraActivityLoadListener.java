package com.telrofen.welcome_sdk.ui.camera;

import a2.a_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import s2.f_2;

import t2.h_2;

/**
 * Glide request listener for images shown in CameraActivity.
 */
class CameraActivityLoadListener implements f_2 {
  // Counters used only for control-flow obfuscation.
  private static int opaqueCounter;
  private static int opaqueSeed = 1;
  private boolean loaded;
  private CameraActivity activity;
  private Runnable pendingRunnable;

  @Override // s2.f_2
  public boolean onLoadFailed(@Nullable GlideException glideException, Object model, h_2 target, boolean isFirstResource) {
    throw null;
  }

  @Override // s2.f_2
  public boolean onResourceReady(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
    opaqueSeed = (opaqueCounter + 73) % 128;
    // Narrows the untyped Glide callback to the Drawable overload; a non-Drawable resource throws
    // ClassCastException. Glide receives the overload's result unchanged.
    boolean onResourceReady = onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    opaqueSeed = (opaqueCounter + 117) % 128;
    return onResourceReady;
  }

  public boolean onResourceReady(Drawable drawable, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
    throw null;
  }
}
