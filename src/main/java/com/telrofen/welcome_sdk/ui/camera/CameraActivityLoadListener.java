/*
 * Glide RequestListener tied to a CameraActivity, keeping a loaded flag and a pending Runnable per
 * listener instance. The untyped onResourceReady casts the loaded resource to Drawable and
 * forwards every argument to the typed overload, returning that overload's result unchanged.
 */
package com.telrofen.welcome_sdk.ui.camera;

import com.bumptech.glide.load.DataSource;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

class CameraActivityLoadListener implements RequestListener {
  // Counters used only for control-flow obfuscation.
  private static int opaqueCounter;
  private static int opaqueSeed = 1;
  private boolean loaded;
  private CameraActivity activity;
  private Runnable pendingRunnable;

  @Override // RequestListener
  public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
    throw null;
  }

  @Override // RequestListener
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    opaqueSeed = (opaqueCounter + 73) % 128;
    boolean onResourceReady = onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    opaqueSeed = (opaqueCounter + 117) % 128;
    return onResourceReady;
  }

  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    throw null;
  }
}
