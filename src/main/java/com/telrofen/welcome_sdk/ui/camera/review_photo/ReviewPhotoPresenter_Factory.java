/*
 * Creates ReviewPhotoPresenter objects from a provider of IncodeWelcomeRepository. get() calls
 * getPresenter, which takes one repository from the provider and passes it to newInstance, a plain
 * constructor call. create wraps the constructor. Parity checks on the shared static counters pick
 * the path taken through get() and getPresenter.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class ReviewPhotoPresenter_Factory implements c_2 {
  // Counters driving the obfuscated control-flow checks.
  private static int branchState;

  private static int branchSeed = 1;

  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  public ReviewPhotoPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
  }

  @Override
  public final Object get() {
    // On a first call, i is 109, so branchSeed becomes 109 and the odd value skips the first
    // block.
    int i = branchState + 109;
    branchSeed = i % 128;
    if (i % 2 == 0) {
      getPresenter();
      throw null;
    }
    ReviewPhotoPresenter presenter = getPresenter();
    // With branchSeed still 109, i1 is 230 and branchState becomes 102; i1 is even, so the
    // presenter is returned.
    int i1 = branchSeed + 121;
    branchState = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return presenter;
  }

  public final ReviewPhotoPresenter getPresenter() {
    // With branchSeed at 109, i is 120, even, so the repository is fetched once and the presenter
    // is built below.
    int i = branchSeed + 11;
    branchState = i % 128;
    if (i % 2 != 0) {
      newInstance(mIncodeWelcomeRepositoryProvider.get());
      throw null;
    }
    ReviewPhotoPresenter presenter = newInstance(mIncodeWelcomeRepositoryProvider.get());
    // This sets branchState to (109 + 99) % 128 = 80 in the traced case, and get() then overwrites
    // it.
    branchState = (branchSeed + 99) % 128;
    return presenter;
  }

  public static ReviewPhotoPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider) {
    ReviewPhotoPresenter_Factory factory = new ReviewPhotoPresenter_Factory(mIncodeWelcomeRepositoryProvider);
    branchSeed = (branchState + 49) % 128;
    return factory;
  }

  public static ReviewPhotoPresenter newInstance(
      IncodeWelcomeRepository mIncodeWelcomeRepository) {
    // newInstance lets a caller that already holds a repository build the presenter without a
    // provider.
    ReviewPhotoPresenter presenter = new ReviewPhotoPresenter(mIncodeWelcomeRepository);
    branchState = (branchSeed + 35) % 128;
    return presenter;
  }
}
