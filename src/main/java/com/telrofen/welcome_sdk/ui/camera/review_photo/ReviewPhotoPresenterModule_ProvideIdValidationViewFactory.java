/*
 * Supplies the ReviewPhotoContract.View held by a ReviewPhotoPresenterModule. get() goes through
 * getView to the static provideIdValidationView, which asks the module for its view and passes it
 * through e_2.e before returning it. create wraps the constructor, and the static counters are
 * shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import ta0.c_2;
import ta0.e_2;

public final class ReviewPhotoPresenterModule_ProvideIdValidationViewFactory implements c_2 {
  // Counters driving the obfuscated control-flow checks.
  private static int branchSeed = 1;

  private static int branchState;

  private final ReviewPhotoPresenterModule module;

  public ReviewPhotoPresenterModule_ProvideIdValidationViewFactory(
      ReviewPhotoPresenterModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    branchSeed = (branchState + 75) % 128;
    ReviewPhotoContract.View view = getView();
    branchState = (branchSeed + 57) % 128;
    return view;
  }

  public final ReviewPhotoContract.View getView() {
    // On a first call branchState is still 0, so i is 107, odd, and the final return supplies the
    // view.
    int i = branchState + 107;
    branchSeed = i % 128;
    if (i % 2 == 0) {
      provideIdValidationView(module);
      throw null;
    }
    return provideIdValidationView(module);
  }

  public static ReviewPhotoPresenterModule_ProvideIdValidationViewFactory create(
      ReviewPhotoPresenterModule module) {
    ReviewPhotoPresenterModule_ProvideIdValidationViewFactory factory =
        new ReviewPhotoPresenterModule_ProvideIdValidationViewFactory(module);
    int i = branchState + 31;
    branchSeed = i % 128;
    if (i % 2 == 0) {
      // With branchState at 0, i is 31, odd, so create returns the factory.
      int i1 = 20 / 0;
    }
    return factory;
  }

  public static ReviewPhotoContract.View provideIdValidationView(
      ReviewPhotoPresenterModule module) {
    branchState = (branchSeed + 55) % 128;
    // Callers receive what e_2.e returns for the module's view, not the module's result directly.
    ReviewPhotoContract.View view = e_2.e(module.provideIdValidationView());
    branchSeed = (branchState + 67) % 128;
    return view;
  }
}
