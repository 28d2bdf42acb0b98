/*
 * Fills the presenter field of a ReviewPhotoActivity under Dagger's MembersInjector contract.
 * injectMembers(Object) casts its argument and forwards it to the typed overload. That overload
 * takes a presenter from the held provider and hands it to the static injectMReviewPhotoPresenter,
 * which writes the field. The static counters are shared by all injector instances.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewPhotoActivity_MembersInjector implements MembersInjector {
  // Counters driving the obfuscated control-flow checks.
  private static int branchState;

  private static int branchSeed = 1;

  private final Provider<ReviewPhotoPresenter> mReviewPhotoPresenterProvider;

  public ReviewPhotoActivity_MembersInjector(
      Provider<ReviewPhotoPresenter> mReviewPhotoPresenterProvider) {
    this.mReviewPhotoPresenterProvider = mReviewPhotoPresenterProvider;
  }

  public static MembersInjector<ReviewPhotoActivity> create(
      Provider<ReviewPhotoPresenter> mReviewPhotoPresenterProvider) {
    ReviewPhotoActivity_MembersInjector injector =
        new ReviewPhotoActivity_MembersInjector(mReviewPhotoPresenterProvider);
    // With branchState at its initial 0, i is 97, odd, so create returns the new injector.
    int i = branchState + 97;
    branchSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return injector;
  }

  @Override
  public final void injectMembers(Object instance) {
    branchSeed = (branchState + 101) % 128;
    // The cast throws ClassCastException if instance is not a ReviewPhotoActivity.
    injectMembers((ReviewPhotoActivity) instance);
    int i = branchState + 7;
    branchSeed = i % 128;
    if (i % 2 == 0) {
      int i1 = 81 / 0;
    }
  }

  public final void injectMembers(ReviewPhotoActivity instance) {
    branchSeed = (branchState + 57) % 128;
    // The provider is asked once per injection, so each activity gets whatever that single call
    // returns.
    injectMReviewPhotoPresenter(instance, mReviewPhotoPresenterProvider.get());
    int i = branchSeed + 21;
    branchState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
  }

  public static void injectMReviewPhotoPresenter(ReviewPhotoActivity instance,
      ReviewPhotoPresenter mReviewPhotoPresenter) {
    int i = branchState;
    branchSeed = (i + 35) % 128;
    // This is a direct field write, so the field must be visible from this package, and a null
    // instance fails here with NullPointerException.
    instance.mReviewPhotoPresenter = mReviewPhotoPresenter;
    int i1 = i + 27;
    branchSeed = i1 % 128;
    if (i1 % 2 == 0) {
      int i2 = 12 / 0;
    }
  }
}
